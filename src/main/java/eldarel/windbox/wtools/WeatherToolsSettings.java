/*
 * Declares an empty settings class with no fields or methods.
 */
package eldarel.windbox.wtools;

public class WeatherToolsSettings {
}
