// Stand-in for JCVideoPlayer (not served): what a player reports to the app (what: 0 start, 1 start after an error, 3 pause, 4 resume, 6 completed, 7 fullscreen, 8 fullscreen left).
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserAction {

    void onEvent(int what, String url, int screen, Object... objects);
}
