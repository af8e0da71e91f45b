package unnamed;

import android.view.View;

import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;

/**
 * One person card of the personal info screens: the person, whether it is the user's own card,
 * the selected one, or the trailing "add" card. The user filter row also keeps the card's views here.
 */
public class PersonalInfoHolder {
    public PersonalInfoEntity entity = new PersonalInfoEntity();
    public boolean selected;
    public boolean isSelf;
    public boolean isAddItem;

    public View container;
    public View avatar;
    public View defaultAvatar;
    public View userName;
}
