package unnamed;

import com.hihonor.collectcenter.view.common.FullScreenLoadingActivity;

/**
 * The full-screen loading page as LoadingManager holds it while a default loading runs; stopping
 * that loading closes the page.
 */
public interface DefaultLoadingController {
    FullScreenLoadingActivity getActivity();
}
