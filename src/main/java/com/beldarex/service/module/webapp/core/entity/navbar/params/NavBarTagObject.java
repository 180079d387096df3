package com.beldarex.service.module.webapp.core.entity.navbar.params;

import java.io.Serializable;

/**
 * Serializable, so renaming or retyping a public field changes the serialized form.
 */
public class NavBarTagObject implements Serializable {
	/**
	 * 返回native
	 */
	public static final String wvBack = "wvBack";
	/**
	 * 返回前一个h5页面
	 */
	public static final String wvBackH5 = "wvBackH5";
	/**
	 * 分享
	 */
	public static final String wvShare = "wvShare";
	/**
	 * 关闭当前页面
	 */
	public static final String wvClose = "wvClose";

	
	/**
	 * Callback tag name and plugin name, kept apart from tagname.
	 */
	public String cbTagName;
	public String cbPluginName;
	
	public String icon;
	
	/**
	 * The wv-prefixed constants above are the named action strings held alongside these fields.
	 */
	public String tagname;
	/**
	 *值标识（需要进行什么操作）
	 */
	public String value;
	/**
	 *（左侧标签）图片路径
	 */
	public String imagePath;
	/**
	 * （左侧标签）按下时的图片路径
	 */
	public String pressedImagePath;
	
	/**
	 * （左侧标签）品牌色的图片路径
	 */
	public String dataImage;
	/**
	 * （左侧标签）顶部标题
	 */
	public String subTitle;
	
	/** 
	 * 导航条按钮上的提示性文字（多用在右侧按钮上）
	 */
	public String hint;
	/** 
	 * 标签类型
	 * 	（0: 图标类型; 1: 文字类型;）
	 */
 public String tagType;
 
 /**
  * 图标的类型 
  * 	（0: 图标类型; 1: 文字类型;）
  */
 public String icon_type;
 
 /**
  * 数据更新入口标识
  * 	（0:数据没有更新; 1:数据更新）
  */
 public String hotMark;
 
 
 public String backgroud;
 
 
 /**
  * 小红点标识
  *		（0:没有小红点; 1:有小红点）
  */
 public String imMark;
}
