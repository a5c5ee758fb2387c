/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui;

/**
 * One row of a settings list. The id is the row's text, and the target (a class name) is what a
 * click on the row opens or calls; an empty target leaves the click to the list's listener.
 */
public class SettingInfo {
	private final String id;
	private final String target;
	private String foot;

	public SettingInfo(String id, String target) {
		this.id = id;
		this.target = target;
	}

	public String getId() {
		return id;
	}

	public String getTarget() {
		return target;
	}

	public String getFoot() {
		return foot;
	}

	public void setFoot(String foot) {
		this.foot = foot;
	}
}
