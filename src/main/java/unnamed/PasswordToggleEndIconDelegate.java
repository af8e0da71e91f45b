/*
 * Drives an end icon on a text input that shows and sets whether an EditText's text is masked. The
 * icon, its description and the click listener are given to the EndIconDelegate base. The EditText
 * arrives later through setEditText. Both attaching it and onInitialize call refreshState.
 * Visibility is read from whether a PasswordTransformationMethod is installed.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public EditText editText;

    public int iconResId = DesignDrawableIds.design_password_eye;

    /**
     * Built once per delegate with this instance and the selector 22, and returned on each
     * getOnClickListener call.
     */
    public final OnClickDispatcher clickListener = new OnClickDispatcher(this, 22);

    public PasswordToggleEndIconDelegate(TextInputDelegate editTextLayout, int customIconRes) {
        super(editTextLayout);

        // A resource id of zero means no custom icon, so the default eye drawable stays.
        if (customIconRes != 0) {
            iconResId = customIconRes;
        }
    }

    @Override
    public final void onInitialize() {
        refreshState();
    }

    @Override
    public final int getContentDescriptionResId() {
        return DesignStringIds.password_toggle_content_description;
    }

    @Override
    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isIconVisible() {
        return true;
    }

    @Override
    public final boolean isTextVisible() {
        // Until an EditText is attached, the text counts as visible.
        if (editText == null) {
            return true;
        }
        TransformationMethod transformationMethod = editText.getTransformationMethod();
        // Any transformation other than password masking, including none, counts as visible text.
        return !(transformationMethod instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Refreshing right after attaching makes the icon state match the new field at once.
        refreshState();
    }

    @Override
    public final void applyPasswordTransformation() {
        // Masking is set only for these four input type values; fields of any other type keep
        // their current transformation.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void hidePassword() {
        // Unlike applyPasswordTransformation, this masks the field whatever its input type.
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
