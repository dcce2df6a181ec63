/*
 * Reports the Pangle plugin version seen through Zeus and matches versions and class descriptions
 * against the SdkVersion list. It also builds the path of a versioned plugin APK under the app's
 * files directory.
 */
package ads.ecpm;

import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;

import java.io.File;

import app.appcontext.AppContextHolder;
import ads.reflect.ClassDescriber;
import ads.util.StringConcat;

public class PangleVersion {

	/**
	 * 获取穿山甲当前版本
	 * @return 6817
	 */
	public static int getLatestVersion() {
		// 默认 版本号, 当前是6817
		return 6817;
	}

	/**
	 * 用于检测穿山甲版本 和系统匹配
	 * @param clazz adobject
	 * @return 枚举
	 */
	public static SdkVersion detectSdkVersion(Class<?> clazz) {
		String matrixStr = ClassDescriber.describe(clazz);
		// Values are tried in declaration order and the first one contained in the description
		// wins, so UNKNOWN, whose value is "unknown", is checked before every numbered version.
		for (SdkVersion version : SdkVersion.values()) {
			if(!TextUtils.isEmpty(version.value) && matrixStr != null && matrixStr.contains(version.value)) {
				return version;
			}
		}
		return SdkVersion.UNKNOWN;
	}

	/**
	 * 获取穿山甲插件文件
	 * @param version 插件版本
	 * @return 插件apk文件
	 */
	public static File getPluginFile(int version){
		// For version 6817 this gives
		// filesDir/pangle_p/com.byted.pangle/version-6817/apk/base-1.apk; the method does not
		// check whether the file exists.
		return new File(AppContextHolder.Companion.getInstance().getAppContext().getFilesDir(), StringConcat.concat("pangle_p/com.byted.pangle/version-", version, "/apk/base-1.apk"));
	}
	
	/**
	 * 获取穿山甲版本
	 * @return 版本号，未找到插件时为0
	 */
	public static int getPluginVersion() {
		int version = 0;
		Plugin pluginPackage = Zeus.getPlugin("com.byted.pangle");
		if (pluginPackage != null) {
			// The plugin's own version is returned only if it is non-zero and the plugin is
			// installed. Otherwise the API version code is used, and 0 is returned if Zeus has no
			// such plugin.
			if (pluginPackage.getVersion() != 0 && Zeus.isPluginInstalled("com.byted.pangle")) {
				return pluginPackage.getVersion();
			}
			version = pluginPackage.getApiVersionCode();
		}
		return version;
	}
	/**
	 * 获取穿山甲m版本
	 * @return 版本号，未安装时为0
	 */
	public static int getMPluginVersion() {
		int version = 0;
		if(Zeus.isPluginInstalled("com.byted.pangle.m")){
			Plugin pluginMPackage = Zeus.getPlugin("com.byted.pangle.m");
			if(pluginMPackage != null){
				version = pluginMPackage.getVersion();
			}
		}
		
		return version;
	}
	/**
	 * 判断穿山甲此版本是否已知
	 * @return 是否已知
	 */
	public static boolean isKnownVersion(){
		try{
			// The version is compared as its decimal string: 6817 becomes "6817" and matches
			// VER_6817, while 0 becomes "0" and matches nothing. Any exception gives false.
			String version = "" + getPluginVersion();
			for(SdkVersion s : SdkVersion.values()){
				if(TextUtils.isEmpty(s.value) || version.isEmpty()){
					continue;
				}else if(version.equals(s.value))
					return true;
			}
		}catch(Exception e){
		}
		return false;
	}

	/**
	 * 枚举类 - 穿山甲已知版本
	 */
	public enum SdkVersion{

		UNKNOWN("unknown"),
		VER_5007("5007"),
		VER_5101("5101"),
		VER_5102("5102"),
		VER_5205("5205"),
		VER_5416("5416"),
		VER_5505("5505"),
		VER_5512("5512"),
		VER_5601("5601"),
		VER_5607("5607"),
		VER_5615("5615"),
		VER_5704("5704"),
		VER_5706("5706"),
		VER_5805("5805"),
		VER_6219("6219"),
		VER_6317("6317"),
		VER_6416("6416"),
		VER_6500("6500"),
		VER_6502("6502"),
		VER_6505("6505"),
		VER_6515("6515"),
		VER_6606("6606"),
		VER_6613("6613"),
		VER_6704("6704"),
		VER_6705("6705"),
		VER_6709("6709"),
		VER_6720("6720"),
		VER_6800("6800"),
		VER_6804("6804"),
		VER_6810("6810"),
		VER_6811("6811"),
		VER_6817("6817")
		;

		/**
		 * value is public and settable, so changing it changes what detectSdkVersion and
		 * isKnownVersion match for the whole process.
		 */
		public String value;

		SdkVersion(String value){
			this.value = value;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
}
