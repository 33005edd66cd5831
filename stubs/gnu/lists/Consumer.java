// Stand-in for Kawa 1.x gnu.lists.Consumer: takes the values a call writes.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
