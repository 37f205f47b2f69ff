// Stand-in for the Google Mobile Ads flag store: every flag reads false.
package g0;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object key) {
            return Boolean.FALSE;
        }
    }
}
