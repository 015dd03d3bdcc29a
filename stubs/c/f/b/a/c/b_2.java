// Stand-in for Google Mobile Ads (serves no ad): the object wrapper.
package c.f.b.a.c;

public class b_2<T> {
    public final T a;

    public b_2(T obj) {
        this.a = obj;
    }
}
