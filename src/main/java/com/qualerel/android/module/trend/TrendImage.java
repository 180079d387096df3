/*
 * Builds the image-traffic event for "client.pic.flow". Setters store the page name, URL, picture
 * size and dimensions, and the hosting ImageView's dimensions as strings. post reads these back
 * through get, parses them, and computes an area ratio. It sends only when the picture is judged
 * oversized or a dimension is missing. The two view dimensions are then replaced by a single
 * measure_size_range value.
 */
package com.qualerel.android.module.trend;

import android.text.TextUtils;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * 图片流量统计埋点
 *
 */
public class TrendImage extends TrendCommand
{
	private static final TrendTable CLIENT_IMAGE_FLOW = new TrendTable("client.pic.flow", "1");

	private static final String KEY_PAGE_NAME = "page_name";
	private static final String KEY_URL = "url";
	private static final String KEY_PICTURE_SIZE = "pic_size_range";
	private static final String KEY_PICTURE_WIDTH = "pic_width";
	private static final String KEY_PICTURE_HEIGHT = "pic_height";
	private static final String KEY_IMAGEVIEW_HEIGHT = "imageview_height";
	private static final String KEY_IMAGEVIEW_WIDTH = "imageview_width";
	private static final String KEY_MEASURE_SIZE_RANGE = "measure_size_range";

	public TrendImage(TrendClient client)
	{
		super(client);
	}

	@Override
	protected TrendTable trend()
	{
		return CLIENT_IMAGE_FLOW;
	}

	/**
	 * 获取当前页面name
	 *
	 * @param pageName
	 * @return
	 */
	public TrendImage pageName(String pageName)
	{
		put(KEY_PAGE_NAME, pageName);
		return this;
	}

	/**
	 * 获取图片的链接
	 *
	 * @param url
	 * @return
	 */
	public TrendImage url(String url)
	{
		put(KEY_URL, url);
		return this;
	}

	/**
	 * 获取图片的大小
	 *
	 * @param size 图片大小
	 * @return
	 */
	public TrendImage picSize(int size)
	{
		put(KEY_PICTURE_SIZE, String.valueOf(size));
		return this;
	}

	/**
	 * 获取图片的宽度
	 *
	 * @param width
	 * @return
	 */
	public TrendImage picWidth(int width)
	{
		put(KEY_PICTURE_WIDTH, String.valueOf(width));
		return this;
	}

	/**
	 * 获取图片的高度
	 *
	 * @param height
	 * @return
	 */
	public TrendImage picHeight(int height)
	{
		put(KEY_PICTURE_HEIGHT, String.valueOf(height));
		return this;
	}

	/**
	 * 获取ImageView的高度
	 *
	 * @param height
	 * @return
	 */
	public TrendImage imageviewHeight(int height)
	{
		put(KEY_IMAGEVIEW_HEIGHT, String.valueOf(height));
		return this;
	}

	/**
	 * 获取ImageView的宽度
	 *
	 * @param width
	 * @return
	 */
	public TrendImage imageviewWidth(int width)
	{
		put(KEY_IMAGEVIEW_WIDTH, String.valueOf(width));
		return this;
	}

	@Override
	public void post()
	{
		// A ratio of 0 means the picture fits and nothing is sent; -1, for a missing dimension,
		// and positive ratios are sent.
		int sizeRange = calculateMeasureSize();
		if (sizeRange != 0)
		{
			// Removal must follow calculateMeasureSize, which reads these keys; computing
			// afterwards would treat both view sides as 0.
			remove(KEY_IMAGEVIEW_WIDTH);
			remove(KEY_IMAGEVIEW_HEIGHT);
			put(KEY_MEASURE_SIZE_RANGE, String.valueOf(sizeRange));
			super.post();
		}
	}

	/**
	 * 根据不同的数据计算一个比例
	 *
	 * @return 根据不同的比例返回范围值
	 */
	private int calculateMeasureSize()
	{
		// Each missing or empty value counts as 0; a non-numeric string would make
		// Integer.parseInt throw NumberFormatException.
		String mHostH = get(KEY_IMAGEVIEW_HEIGHT);
		int hostHeight;
		if (TextUtils.isEmpty(mHostH))
		{
			hostHeight = 0;
		}
		else
		{
			hostHeight = Integer.parseInt(mHostH);
		}


		String mHostW = get(KEY_IMAGEVIEW_WIDTH);
		int hostWidth;
		if (TextUtils.isEmpty(mHostW))
		{
			hostWidth = 0;
		}
		else
		{
			hostWidth = Integer.parseInt(mHostW);
		}


		String mPicH = get(KEY_PICTURE_HEIGHT);
		int picHeight;
		if (TextUtils.isEmpty(mPicH))
		{
			picHeight = 0;
		}
		else
		{
			picHeight = Integer.parseInt(mPicH);
		}


		String mPicW = get(KEY_PICTURE_WIDTH);
		int picWidth;
		if (TextUtils.isEmpty(mPicW))
		{
			picWidth = 0;
		}
		else
		{
			picWidth = Integer.parseInt(mPicW);
		}


		String mPicSize = get(KEY_PICTURE_SIZE);
		int picSize;
		if (TextUtils.isEmpty(mPicSize))
		{
			picSize = 0;
		}
		else
		{
			picSize = Integer.parseInt(mPicSize);
		}

		// Fits only if both picture sides are under three times the view's and size is at most
		// 500, e.g. 300x300 in a 200x200 view with size 100 returns 0. With view sides unset,
		// picHeight < 0 is false, so the else branch returns -1.
		if (picHeight < 3 * hostHeight && picWidth < 3 * hostWidth && picSize <= 500)
		{
			return 0;
		}
		else
		{
			int hostArea = hostHeight * hostWidth;
			int picArea = picHeight * picWidth;
			if (picArea == 0 || hostArea == 0)
			{
				return -1;
			}
			else
			{
				// Integer division, e.g. 600x300 over 200x200 with size 600 gives 180000/40000 =
				// 4. A 100x100 picture with size 600 in a 200x200 view gives 0, so post sends
				// nothing.
				return picArea / hostArea;
			}
		}
	}
}
