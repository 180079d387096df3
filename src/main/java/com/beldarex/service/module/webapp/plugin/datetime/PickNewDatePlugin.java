/*
 * H5 plugin that shows a native date picker limited to the page's start and end dates. pick_date
 * needs all three of startTime, endTime and selectTime, and parses each with DateTools' day
 * formatter. It then opens ModifiedDatePickerDialog preset to selectTime, with its minimum and
 * maximum dates taken from the other two. When the user sets a date, the listener formats it back
 * with the same formatter and returns it to the page as the selectTime field of a new
 * PickDateParamsObject.
 */
package com.beldarex.service.module.webapp.plugin.datetime;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.entity.utils.params.PickDateParamsObject;
import com.qualerel.utils.date.DateTools;
import com.qualerel.widget.dialog.datepicker.ModifiedDatePickerDialog;

import java.text.ParseException;
import java.util.Calendar;

/**
 * @description 日期选择器插件
 * 
 */
public class PickNewDatePlugin extends BaseWebappPlugin {

    public PickNewDatePlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        pick_date(h5CallContent);
    }

    /**
     * 选择日期
     * 
     * @param h5CallContent
     */
    private void pick_date(final H5CallContent h5CallContent) {
        H5CallTObject<PickDateParamsObject> knb = h5CallContent.getH5CallContentObject(PickDateParamsObject.class);
        // If any of the three times is missing, no dialog is shown and the page gets no reply.
        if (knb != null && knb.param != null && knb.param.startTime != null && knb.param.endTime != null
                && knb.param.selectTime != null) {
            // The listener overwrites only the year, month and day of this calendar; its other
            // fields keep the values from when the call was handled.
            final Calendar myCalendar = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            Calendar startTime = Calendar.getInstance();
            Calendar selectTime = Calendar.getInstance();
            try { // 结束时间
                endTime.setTime(DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.parse(knb.param.endTime));
                startTime.setTime(DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.parse(knb.param.startTime));
                selectTime.setTime(DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.parse(knb.param.selectTime));
                final ModifiedDatePickerDialog d = new ModifiedDatePickerDialog(iWebapp.getWebappActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is
                        // stored directly; for example, March arrives as 2, which is
                        // Calendar.MARCH.
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        PickDateParamsObject pickDate = new PickDateParamsObject();
                        pickDate.selectTime = DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.format(myCalendar.getTime());
                        // The reply is keyed to the original h5CallContent, because the picked
                        // value is sent back against the call that opened the dialog.
                        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, pickDate);

                    }
                }, selectTime);
                DatePicker dp = d.getDatePicker();
                // The bounds are applied to the dialog's DatePicker after construction and before
                // show, so the user cannot scroll outside the page's range.
                dp.setMinDate(startTime.getTimeInMillis());
                dp.setMaxDate(endTime.getTimeInMillis());
                d.show();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
