/*
 * Reports the current target platform as the fixed string "fabric", with no state or inputs.
 */
package architectury_inject_rpglocatorbar_common_ec76536159f54cdb85cf62c0539e2f9f_78f246a5d7077950ca7282f972f654d23a35cb30ecc3d209811c6693905155bdrpglocatorbarcommonmc12111100devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "fabric";
    }
}
