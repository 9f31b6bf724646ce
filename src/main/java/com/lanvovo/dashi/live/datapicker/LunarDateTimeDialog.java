/*
 * Dialog that lets the user pick a date and time on a solar or lunar calendar and always hands
 * back a solar date. initView seeds the picker with the given year (or the current one) and the
 * current month, day, hour and minute. It wires two buttons that switch the picker between date
 * type 1 and type 2, plus a confirm button. On confirm, a type-1 pick becomes solar text directly;
 * otherwise getLunarDateText builds the lunar text and LunarUtil converts the lunar date to solar
 * before the listener is called. setResultListener must be called before the user confirms,
 * because the confirm handler calls the listener with no check.
 */
package com.lanvovo.dashi.live.datapicker;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.dialog.BaseDialog;

import java.util.Calendar;

import oms.mmc.lunar.DateTextUtil;
import oms.mmc.numerology.LunarUtil;

/**
 * Description :日期时间选择对话框
 */
public class LunarDateTimeDialog extends BaseDialog {
    /**
     * 初始化年
     */
    private int initialYear;
    /**
     * Assigned in setupWheels, so it is only usable after initView has run.
     */
    private DatePickerView datePicker;
    private OnServerSelectListener resultListener;
    /**
     * 确定按钮点击时是否自动隐藏
     */
    private boolean dismissEnabled = true;

    private boolean isDismissEnabled() {
        return dismissEnabled;
    }

    /**
     * Passing false keeps the dialog open after confirm; the listener is called either way.
     */
    public void setDismissEnabled(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

    public LunarDateTimeDialog(@NonNull Context context) {
        super(context);

    }

    /**
     * Year to preselect; 0 acts like the one-argument constructor, because initView treats 0 as
     * unset.
     */
    public LunarDateTimeDialog(Context context, int year) {
        this(context);
        initialYear = year;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_apply_for_data_time_dalog;
    }

    @Override
    protected void initView() {
        if (initialYear == 0) {
            Calendar calendar = Calendar.getInstance();
            initialYear = calendar.get(Calendar.YEAR);
        }
        setupWheels(initialYear);
        findViewById(R.id.lunar_date_solar_radiobtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.setDateType(1);
            }
        });

        findViewById(R.id.lunar_date_lunar_radiobtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.setDateType(2);
            }
        });


        findViewById(R.id.lunar_date_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDismissEnabled()) {
                    dismiss();
                }
                // dismiss() may already have run, but the selection is still read from the picker
                // object.
                int dateType = datePicker.getDateType();
                int selectYear = datePicker.getYear();
                int selectMonth = datePicker.getMonthOfYear();
                int selectDay = datePicker.getDayOfMonth();
                int selectHour = datePicker.getHourOfDay();
                int selectMinute = datePicker.getMinute();
                String selectDateStr;
                // Type 1 is solar; every other type goes down the lunar path.
                if (dateType == 1) {
                    selectDateStr = DateTextUtil.getSolarDateText(getContext(), selectYear, selectMonth, selectDay);
                } else {
                    int leapMonth = LunarUtil.getLeapMonth(selectYear);
                    boolean isLeap = (leapMonth > 0 && selectMonth == leapMonth + 1);
                    //显示的农历文案
                    selectDateStr = getLunarDateText(selectYear, selectMonth, selectDay, leapMonth);
                    // Example: with leapMonth 4, a picked month 5 is the leap fourth month, so
                    // isLeap is true, the month drops to 4 and then becomes 16 for lunarToSolar; a
                    // picked 6 drops to 5 and stays non-leap.
                    if (leapMonth != 0 && selectMonth > leapMonth) {
                        selectMonth = selectMonth - 1;
                    }
                    //闰月以月份加12传入转换
                    if (isLeap) {
                        selectMonth += 12;
                    }
                    //农历转换为阳历
                    Calendar solarCalendar = LunarUtil.lunarToSolar(selectYear, selectMonth, selectDay);
                    selectYear = solarCalendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, hence the +1, which gives the listener a solar
                    // month from 1 to 12.
                    selectMonth = solarCalendar.get(Calendar.MONTH) + 1;
                    selectDay = solarCalendar.get(Calendar.DAY_OF_MONTH);
                }

                // After a lunar pick the numbers are solar, but selectDateStr still shows the
                // lunar text; hour and minute are passed on unchanged.
                resultListener.onDateSelected(datePicker, dateType, selectYear, selectMonth, selectDay, selectHour, selectMinute, selectDateStr);
            }
        });
    }

    /**
     * 设置结果选择监听
     *
     * @param resultListener OnServerSelectListener
     */
    public void setResultListener(OnServerSelectListener resultListener) {
        this.resultListener = resultListener;
    }


    /**
     * 设置各个轮转不循环滚动并初始化时间
     *
     * @param year 年
     */
    private void setupWheels(int year) {

        datePicker = findViewById(R.id.base_lunar_data_time);
        datePicker.setDateOpts(1048575L);
        // With cyclic scrolling off on every wheel, each wheel stops at its first and last value
        // instead of wrapping around.
        datePicker.getYearWheelView().setCyclic(false);
        datePicker.getMonthWheelView().setCyclic(false);
        datePicker.getDayWheelView().setCyclic(false);
        datePicker.getHourView().setCyclic(false);
        datePicker.getMinuteView().setCyclic(false);
        //以当前的月、日、时、分作为初始时间
        Calendar calendar = Calendar.getInstance();
        int selectMonth = calendar.get(Calendar.MONTH) + 1;
        int selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        int selectHour = calendar.get(Calendar.HOUR_OF_DAY);
        int selectMinute = calendar.get(Calendar.MINUTE);

        // Only the year comes from the caller; month, day, hour and minute are taken from the
        // current time.
        datePicker.setDateTime(year, selectMonth, selectDay, selectHour, selectMinute);
    }

    /**
     * 获取农历日期文案
     *
     * @param selectYear  当前选择的年
     * @param selectMonth 当前选择的月
     * @param selectDay   当前选择的日
     * @param leapMonth   当前选择的年的闰月月份
     * @return 农历文案
     */
    @NonNull
    public String getLunarDateText(int selectYear, int selectMonth, int selectDay, int leapMonth) {
        String selectDateStr;
        //当前选择的月是闰月
        boolean isLeap = (leapMonth != 0 && selectMonth == leapMonth + 1);
        //当前选择的月超过闰月，则月份数要减去1
        if (leapMonth != 0 && selectMonth > leapMonth) {
            selectMonth = selectMonth - 1;
        }
        // Uses the same month shift as the confirm handler: with leapMonth 4, a picked 5 is sent
        // as month 4 with isLeap true, and a picked 7 as month 6 without it.
        selectDateStr = DateTextUtil.getLunarDateText(getContext(), selectYear, selectMonth, selectDay, isLeap);
        return selectDateStr;
    }


    @Override
    public void onDismiss() {

    }

    @Override
    protected void onViewClicked(View v) {
    }

}
