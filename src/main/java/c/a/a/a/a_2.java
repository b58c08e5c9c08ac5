package c.a.a.a;

public final class a_2 {
    // The two strings joined, as the share text's message and address.
    public static String l(String first, String second) {
        return first + second;
    }
}
