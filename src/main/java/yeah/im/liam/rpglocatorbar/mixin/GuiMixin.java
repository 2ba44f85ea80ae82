/*
 * Mixin into class_329 that replaces the contextual bar render call inside
 * renderHotbarAndDecorations, so the experience and locator renderers can both be drawn as
 * LocatorConfig allows. It also silences the level number drawn there and draws it at the method's
 * tail. The lookup helpers scan the shadowed supplier map to find each renderer, and the shadowed
 * pair gives the renderer the method has chosen as active. LocatorConfigManager.get() and
 * class_310.method_1551() are read fresh on every call, so nothing is cached between frames.
 */
package yeah.im.liam.rpglocatorbar.mixin;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1041;
import net.minecraft.class_11223;
import net.minecraft.class_11224;
import net.minecraft.class_11226;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yeah.im.liam.rpglocatorbar.config.LocatorConfig;
import yeah.im.liam.rpglocatorbar.config.LocatorConfigManager;

@Mixin(class_329.class)
public abstract class GuiMixin {

    /**
     * Only the map's values are used; keys are ignored by both lookup helpers.
     */
    @Shadow
    @Final
    private Map<?, Supplier<class_11223>> field_59818;

    /**
     * The right side is the renderer chosen as active; a null pair stops the redirect before
     * anything is drawn.
     */
    @Shadow
    private Pair<?, class_11223> field_59817;

    /**
     * Replaces the render invocation on class_11223, and renderer is the receiver of that call.
     */
    @Redirect(
            method = "renderHotbarAndDecorations",
            at = @At(
                    value = "INVOKE",
                    desc = @Desc(
                            owner = class_11223.class,
                            value = "render",
                            args = {class_332.class, class_9779.class}
                    )
            )
    )
    private void rpglocatorbar$redirectContextualRender(
            final class_11223 renderer,
            final class_332 guiGraphics,
            final class_9779 deltaTracker
    ) {
        // field_59840 is compared by identity, so no drawing happens for that shared instance
        // either.
        if (this.field_59817 == null || renderer == null || renderer == class_11223.field_59840) {
            return;
        }

        final LocatorConfig config = LocatorConfigManager.get();
        // The kind of the active renderer selects the branches below: locator, experience, or
        // neither.
        final boolean locatorActive = renderer instanceof class_11226;
        final boolean xpActive = renderer instanceof class_11224;
        final class_11223 xpRenderer = this.rpglocatorbar$getExperienceRenderer();
        final class_11223 locatorRenderer = this.rpglocatorbar$getLocatorRenderer();
        final boolean hasLocator = this.rpglocatorbar$hasLocatorTargets(config);
        final boolean canRenderXp = config.renderExperienceOverlay && this.rpglocatorbar$canRenderXpBar();

        // When the locator is active, the experience renderer's two calls run before the locator's
        // own call.
        if (locatorActive && canRenderXp && xpRenderer != null && xpRenderer != class_11223.field_59840) {
            xpRenderer.method_70865(guiGraphics, deltaTracker);
            xpRenderer.method_70868(guiGraphics, deltaTracker);
        }

        // Whenever this point is reached, the active renderer gets only method_70868 here, not
        // method_70865.
        renderer.method_70868(guiGraphics, deltaTracker);

        // A separate locator object is drawn after an active experience renderer only if it has
        // targets and one of the two flags is set.
        if (xpActive && (config.keepLocatorVisibleDuringXpGain || config.alwaysShowLocator)) {
            if (locatorRenderer != null && locatorRenderer != renderer && hasLocator) {
                locatorRenderer.method_70865(guiGraphics, deltaTracker);
                locatorRenderer.method_70868(guiGraphics, deltaTracker);
            }
        }

        // When the active renderer is of neither kind, experience is drawn before the locator
        // block below.
        if (!xpActive && !locatorActive && canRenderXp && xpRenderer != null && xpRenderer != class_11223.field_59840) {
            xpRenderer.method_70865(guiGraphics, deltaTracker);
            xpRenderer.method_70868(guiGraphics, deltaTracker);
        }

        // With both flags false, this runs only when the active renderer is neither kind, e.g. an
        // unrelated renderer, targets present, and xpActive false.
        if (!locatorActive && locatorRenderer != null && locatorRenderer != renderer && hasLocator
                && (!xpActive || config.keepLocatorVisibleDuringXpGain || config.alwaysShowLocator)) {
            locatorRenderer.method_70865(guiGraphics, deltaTracker);
            locatorRenderer.method_70868(guiGraphics, deltaTracker);
        }
    }

    /**
     * Turns the level call into a no-op so the number is drawn exactly once, from the tail
     * injection.
     */
    @Redirect(
            method = "renderHotbarAndDecorations",
            at = @At(
                    value = "INVOKE",
                    desc = @Desc(
                            owner = class_11223.class,
                            value = "renderExperienceLevel",
                            args = {class_332.class, class_327.class, int.class}
                    )
            )
    )
    private void rpglocatorbar$suppressVanillaLevel(
            final class_332 guiGraphics,
            final class_327 font,
            final int level
    ) {
        // The level is drawn at the tail of the method instead.
    }

    /**
     * Runs after every other step of renderHotbarAndDecorations has finished.
     */
    @Inject(method = "renderHotbarAndDecorations", at = @At("TAIL"))
    private void rpglocatorbar$drawLevelAtTail(
            final class_332 guiGraphics,
            final class_9779 deltaTracker,
            final CallbackInfo ci
    ) {
        final class_310 mc = class_310.method_1551();
        final LocatorConfig config = LocatorConfigManager.get();

        // In creative mode, when no bar was drawn earlier in the method, the experience renderer is
        // drawn at TAIL.
        if (mc != null && mc.field_1761 != null && mc.field_1761.method_2920() == class_1934.field_9220
                && (this.field_59817 == null || this.field_59817.getRight() == class_11223.field_59840)
                && config.renderExperienceOverlay && !config.hideXpInCreative && this.rpglocatorbar$canRenderXpBar()) {
            // Only the lookup result is null-checked here; the game-mode and config checks are in
            // the condition above.
            final class_11223 xp = this.rpglocatorbar$getExperienceRenderer();
            if (xp != null) {
                xp.method_70865(guiGraphics, deltaTracker);
                xp.method_70868(guiGraphics, deltaTracker);
            }
        }

        // Runs in every game mode, because drawXpLevel applies its own checks.
        this.rpglocatorbar$drawXpLevel(guiGraphics);
    }

    /**
     * Returns the first value that is a class_11224 or whose lowercased simple class name contains
     * "experience", so the map's iteration order decides between several matches. Each visited
     * supplier is invoked, and the method returns null when the map is null or nothing matches.
     */
    private class_11223 rpglocatorbar$getExperienceRenderer() {
        if (this.field_59818 != null) {
            for (Supplier<class_11223> supplier : this.field_59818.values()) {
                class_11223 r = supplier.get();
                if (r instanceof class_11224) return r;
                if (r != null && r.getClass().getSimpleName().toLowerCase().contains("experience")) return r;
            }
        }
        return null;
    }

    private boolean rpglocatorbar$shouldShowLocator(final LocatorConfig config, final boolean locatorActive) {
        return config.alwaysShowLocator || locatorActive;
    }

    /**
     * Works like the experience lookup, but matches class_11226 or a simple name containing
     * "locator".
     */
    private class_11223 rpglocatorbar$getLocatorRenderer() {
        if (this.field_59818 != null) {
            for (Supplier<class_11223> supplier : this.field_59818.values()) {
                class_11223 r = supplier.get();
                if (r instanceof class_11226) return r;
                if (r != null && r.getClass().getSimpleName().toLowerCase().contains("locator")) return r;
            }
        }
        return null;
    }

    /**
     * Returns false when there is no player, field_1842 is set, method_7325 is true, or the level
     * is at most 0. After that, creative mode depends only on the config and other modes on
     * method_2913. For example, survival at level 3 with method_2913 true gives true, while
     * creative at level 0 gives false.
     */
    private boolean rpglocatorbar$canRenderXpBar() {
        final class_310 mc = class_310.method_1551();
        final LocatorConfig config = LocatorConfigManager.get();

        if (mc == null || mc.field_1724 == null) {
            return false;
        }
        if (mc.field_1690 != null && mc.field_1690.field_1842) {
            return false;
        }
        if (mc.field_1724.method_7325()) {
            return false;
        }

        final boolean inCreative = mc.field_1761 != null && mc.field_1761.method_2920() == class_1934.field_9220;
        final int level = mc.field_1724.field_7520;
        if (level <= 0) {
            return false;
        }

        final boolean hasXp = mc.field_1761 != null && mc.field_1761.method_2913();
        if (inCreative) {
            return !config.hideXpInCreative;
        }
        return hasXp;
    }

    /**
     * alwaysShowLocator returns true without looking at the player at all; otherwise the result is
     * false if any link in the chain is null.
     */
    private boolean rpglocatorbar$hasLocatorTargets(final LocatorConfig config) {
        if (config.alwaysShowLocator) {
            return true;
        }
        final class_310 mc = class_310.method_1551();
        if (mc != null && mc.field_1724 != null && mc.field_1724.field_3944 != null) {
            return mc.field_1724.field_3944.method_70936().method_70952();
        }
        return false;
    }

    /**
     * Tries the experience renderer first, then the active renderer.
     */
    private int rpglocatorbar$getExperienceBarTop(final class_1041 window) {
        final class_11223 xp = this.rpglocatorbar$getExperienceRenderer();
        if (xp != null) {
            return xp.method_70867(window);
        }
        // Fall back to the currently active renderer, then to a fixed offset
        if (this.field_59817 != null) {
            final class_11223 active = this.field_59817.getRight();
            if (active != null && active != class_11223.field_59840) {
                return active.method_70867(window);
            }
        }
        // For example, a method_4502 value of 480 gives 480 - 5 - 24 = 451.
        return window.method_4502() - 5 - 24;
    }

    /**
     * Uses the same checks as canRenderXpBar but never consults method_2913 or
     * renderExperienceOverlay, so in survival at level 5 with method_2913 false the number is
     * still drawn while the bar is not.
     */
    private void rpglocatorbar$drawXpLevel(final class_332 guiGraphics) {
        final class_310 mc = class_310.method_1551();
        final LocatorConfig config = LocatorConfigManager.get();

        // field_1772 is passed as the font below, so it is required here.
        if (mc == null || mc.field_1724 == null || mc.field_1772 == null) {
            return;
        }

        if (mc.field_1690 != null && mc.field_1690.field_1842) {
            return;
        }
        if (mc.field_1724.method_7325()) {
            return;
        }

        final boolean inCreative = mc.field_1761 != null && mc.field_1761.method_2920() == class_1934.field_9220;
        if (inCreative && config.hideXpInCreative) {
            return;
        }

        final int level = mc.field_1724.field_7520;
        if (level <= 0) {
            return;
        }

        // Called before the level is drawn, in this order.
        guiGraphics.method_71048();

        class_11223.method_70866(guiGraphics, mc.field_1772, level);
    }
}
