// Stand-in for the BlurView library's (eightbitlab.com.blurview) blur controller contract; the library is not served by Maven Central.
package eightbitlab.com.blurview;

/** What a BlurView hands its drawing to. */
public interface BlurController {
    void destroy();
}
