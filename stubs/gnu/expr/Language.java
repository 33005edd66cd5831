// Stand-in for Kawa 1.x gnu.expr.Language: a language, and the one in use.
package gnu.expr;

public class Language {
    private static Language defaultLanguage;

    public static void setDefaults(Language language) {
        defaultLanguage = language;
    }
}
