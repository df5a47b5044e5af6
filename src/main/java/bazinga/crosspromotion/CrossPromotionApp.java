/*
 * Plain data holder for one promoted app: an icon bitmap, several text fields, two URLs and two
 * display flags, all package-private so same-package code fills them directly.
 */
package bazinga.crosspromotion;

import android.graphics.Bitmap;

public class CrossPromotionApp {

	Bitmap iconBitmap;
	String name;
	String packageName;
	String description;
	String versionText;
	String firstUrl;
	String secondUrl;
	String title;
	boolean showNewFlag;
	boolean showStore;


	@Override
	public String toString() {
		return "CrossPromotionApp [icon=" + iconBitmap + ", name=" + name
				+ ", pack=" + packageName + ", des=" + description
				+ ", versionText=" + versionText + ", url1=" + firstUrl
				+ ", url2=" + secondUrl + ", title=" + title
				+ ", showNewFlag=" + showNewFlag + ", showStore=" + showStore + "]";
	}

}
