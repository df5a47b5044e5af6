/*
 * Holds one installed app's display data (name, icon, size, last-update time) and builds it along
 * three paths: parse() rebuilds an entry from a string written by serialize() and reloads name and
 * icon from PackageManager, setSize() stores a known byte count, and calculateSize() totals the
 * PackageStats stored earlier by setSizeInfo(). calculateSize() does nothing until setSizeInfo()
 * has stored non-null stats. Both size paths keep size and sizeText in step, with the byte count
 * formatted by the platform Formatter.
 */
package app.uninstall.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class AppInfo {
	public String appName;
	public long size;
	public String sizeText;
	public Drawable icon;
	public String packageName;
	public long lastUpdate;
	public String lastUpdateText;
	public int versionCode;
	public boolean installOnSd;
	public PackageStats sizeInfo;
	
	public AppInfo(String appName, long size, String sizeText, Drawable icon,
				   String packageName, long lastUpdate) {
		super();
		this.appName = appName;
		this.size = size;
		this.sizeText = sizeText;
		this.icon = icon;
		this.packageName = packageName;
		this.lastUpdate = lastUpdate;
		
		// lastUpdateText is formatted once here as short date and time in the default locale, and
		// it is not recomputed if lastUpdate changes later.
		Date d = new Date(lastUpdate);
		DateFormat df = SimpleDateFormat.getDateTimeInstance
				(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.getDefault());
		this.lastUpdateText = df.format(d);
	}
	
	public String getAppName() {
		return appName;
	}
	
	public Drawable getIcon() {
		return icon;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public long getSize() {
		return size;
	}
	
	public String getSizeText() {
		return sizeText;
	}
	
	@Override
	public String toString() {
		return "App [appname=" + appName + ", size=" + size + ", SizeText="
				+ sizeText + ", icon=" + icon + ", packageName=" + packageName
				+ ", lastupdate=" + lastUpdate + ", installOnSD="
				+ installOnSd + ", LastUpdateText=" + lastUpdateText
				+ ", vercode=" + versionCode + ", sizeInfo=" + sizeInfo + "]";
	}
	
	/**
	 * Lookup set of the PackageStats field names that calculateSize() adds up, filled from
	 * SIZE_FIELD_ARRAY by the static block below.
	 */
	public static HashSet<String> SIZE_FIELDS = new HashSet<String>();
	
	public static String[] SIZE_FIELD_ARRAY = {
			"codeSize", "dataSize", "externalCodeSize",
			"externalDataSize", "externalMediaSize", "externalObbSize"
	};
	
	static {
		for (int i = 0; i < SIZE_FIELD_ARRAY.length; i++) {
			SIZE_FIELDS.add(SIZE_FIELD_ARRAY[i]);
		}
	}
	
	// package name, version code, last update and size joined by ",:,", read back by parse()
	public String serialize() {
		return packageName + ",:," + versionCode + ",:," + lastUpdate + ",:,"
				+ size;
	}
	
	public void setSizeInfo(PackageStats result) {
		this.sizeInfo = result;
	}
	
	public void setSize(Context context, long size) {
		// Negative values are ignored, so size and sizeText keep their previous values.
		if (size >= 0) {
			this.size = size;
			this.sizeText = Formatter.formatFileSize(context, size);
		}
	}
	
	public void calculateSize(Context context) {
		try {
			if (sizeInfo != null) {
				long total = 0;
				// Reads the public fields of PackageStats by reflection and sums only those named
				// in SIZE_FIELDS whose boxed value is a positive Long; for example codeSize 4096,
				// dataSize 1024 and externalCodeSize 0 give 5120.
				Field[] fields = PackageStats.class.getFields();
				for (Field field : fields) {
					if (SIZE_FIELDS.contains(field.getName())) {
						try {
							Object obj = field.get(sizeInfo);
							if (obj instanceof Long && ((Long) obj) > 0) {
								total += ((Long) obj);
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Only positive values are added, so unless the sum overflows, total is
				// non-negative and replaces size even when it is 0.
				if (total >= 0) {
					this.size = total;
					this.sizeText = Formatter.formatFileSize(context, total);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parse application info from string.
	 */
	public static AppInfo parse(Context context, PackageManager pm, String str) {
		try {
			// Expects four parts, e.g. "a.b,:,12,:,1500000000000,:,2048" gives package a.b,
			// versionCode 12, that lastUpdate and size 2048; fewer parts or non-numeric values
			// throw and reach the outer catch, which returns null.
			String[] parts = str.split(",:,");
			String packageName = parts[0];
			int versionCode = Integer.parseInt(parts[1]);
			long lastUpdate = Long.parseLong(parts[2]);
			long size = Long.parseLong(parts[3]);
			
			PackageInfo pi = null;
			try {
				// Name and icon are not in the string, so the package must still be installed;
				// otherwise null is returned.
				pi = pm.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}
			
			String appName = (String) pi.applicationInfo.loadLabel(pm);
			Drawable appIcon = pi.applicationInfo.loadIcon(pm);
			
			AppInfo item = new AppInfo(appName, size,
					Formatter.formatFileSize(context, size), appIcon, packageName, lastUpdate);
			
			item.versionCode = versionCode;
			// FLAG_EXTERNAL_STORAGE is only checked from FROYO on, and on older releases
			// installOnSd stays false.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
				if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0)
					item.installOnSd = true;
			}
			return item;
		} catch (Exception e) {
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
