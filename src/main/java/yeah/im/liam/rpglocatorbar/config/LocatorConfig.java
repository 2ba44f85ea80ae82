/*
 * Holds four display flags that Gson maps by field name; the initializers apply because Gson
 * builds it through the implicit no-argument constructor.
 */
package yeah.im.liam.rpglocatorbar.config;

/** The mod's settings, as config/rpglocatorbar.json holds them, with their defaults. */
public class LocatorConfig {
    public boolean renderExperienceOverlay = true;
    public boolean keepLocatorVisibleDuringXpGain = true;
    public boolean alwaysShowLocator = false;
    public boolean hideXpInCreative = true;
}
