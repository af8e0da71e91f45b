package unnamed;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * Ties the personal-info toolbar to its page, whose static actions the toolbar taps run on.
 */
public final class ToolbarActionHandler implements ToolbarController {
    public final PersonalInfoActivity activity;

    public ToolbarActionHandler(PersonalInfoActivity activity) {
        this.activity = activity;
    }
}
