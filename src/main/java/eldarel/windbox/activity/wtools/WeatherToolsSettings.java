/*
 * Declares an empty class with no fields or methods.
 */
package eldarel.windbox.activity.wtools;

public class WeatherToolsSettings {
}
