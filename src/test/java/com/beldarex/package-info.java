/**
 * The tests of the older generations run on the JDK's own TLS, not Robolectric's Conscrypt: the stand-in server,
 * to which the JVM's proxy settings send the app's HTTPS (the AMap searches, the crash reporter's posts), answers
 * it with the JDK's TLS in the same JVM, which with Conscrypt installed could not start
 * (sun.security.ssl.SignatureScheme failed to initialize): an error on the server's thread, on which the older
 * start's crash reporter ends the JVM.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.beldarex;

import org.robolectric.annotation.ConscryptMode;
