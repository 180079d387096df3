/*
 * Stand-in for Luban (top.zibin.luban; no registry serves it): decides whether a picture is compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
