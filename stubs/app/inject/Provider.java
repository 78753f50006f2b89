// Stand-in for Firebase's Provider: hands out a value when asked.
package app.inject;

public interface Provider {
    Object get();
}
