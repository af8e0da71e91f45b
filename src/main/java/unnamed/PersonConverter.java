/*
 * Rebuilds an IconCompat from a platform Icon according to its type code. Resource icons keep
 * their package and id, and URI types 4 and 6 keep the URI as a string. Any other type wraps the
 * Icon itself under type -1. The reverse direction delegates icon building to IconConverter.
 */
package unnamed;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Converts between the platform Person and PersonInfo, copying name, icon, uri, key, and the
 * bot and important flags.
 */
public abstract class PersonConverter {
	public static PersonInfo fromPerson(Person person) {
		PersonInfo.Builder builder = new PersonInfo.Builder();
		builder.name = person.getName();
		Icon icon = person.getIcon();
		IconCompat iconCompat = null;
		if (icon != null) {
			Icon personIcon = person.getIcon();
			PorterDuff.Mode defaultTintMode = IconCompat.DEFAULT_TINT_MODE;
			// getClass() serves as an explicit null check and throws if the icon is null.
			personIcon.getClass();
			int type = IconInfoReader.getType(personIcon);
			if (type == 2) {
				// The resource icon is rebuilt from the package and id alone, with no Resources
				// passed.
				iconCompat = IconCompat.createWithResource(null, IconInfoReader.getResPackage(personIcon), IconInfoReader.getResId(personIcon));
			} else if (type == 4) {
				// Types 4 and 6 follow the same path and store only the URI's string form in
				// mObj1; for example, a type 6 icon becomes IconCompat(6) holding that string.
				Uri uri = IconConverter.getUri(personIcon);
				uri.getClass();
				String uriString = uri.toString();
				uriString.getClass();
				iconCompat = new IconCompat(4);
				iconCompat.mObj1 = uriString;
			} else if (type == 6) {
				Uri uri = IconConverter.getUri(personIcon);
				uri.getClass();
				String uriString = uri.toString();
				uriString.getClass();
				iconCompat = new IconCompat(6);
				iconCompat.mObj1 = uriString;
			} else {
				// Any other type keeps the platform Icon object itself in mObj1, marked with type
				// -1.
				iconCompat = new IconCompat(-1);
				iconCompat.mObj1 = personIcon;
			}
		}
		// Stays null when the person has no icon.
		builder.icon = iconCompat;
		builder.uri = person.getUri();
		builder.key = person.getKey();
		builder.bot = person.isBot();
		builder.important = person.isImportant();
		return new PersonInfo(builder);
	}

	public static Person toPerson(PersonInfo person) {
		Person.Builder builder = new Person.Builder().setName(person.name);
		Icon icon = null;
		IconCompat iconCompat = person.icon;
		if (iconCompat != null) {
			iconCompat.getClass();
			// A null IconCompat leaves the platform icon null; otherwise IconConverter builds it
			// with a null Context.
			icon = IconConverter.toIcon(iconCompat, null);
		}
		return builder
				.setIcon(icon)
				.setUri(person.uri)
				.setKey(person.key)
				.setBot(person.bot)
				.setImportant(person.important)
				.build();
	}
}
