/*
 * Computes start offsets and series of cyclical values from a birth record held in a Lunar object
 * and a gender code. The constructor packs the gender and the parity of Lunar.getTianGanIndex for
 * the cyclical year into flags, which pick a direction vector of 1 or -1. calculate then fills
 * eight cyclical entries stepping away from the birth month, and measures the span between birth
 * and the adjoining solar term in that direction. That span becomes year, month and day offsets
 * plus eight start years ten apart, all stored in fields that the getters return.
 */
package oms.mmc.numerology;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class QiyunCalculator {

    /**
     * Earlier end of the measured span: the birth time when going forward, the bracketing solar
     * term when going backward.
     */
    private long termMillis;
    /**
     * Later end of that span: the following solar term when going forward, the birth time when
     * going backward.
     */
    private long startMillis;
    private int termIndexHigh;//更高的节气
    private int termIndexLow;//更低的节气
    private final Lunar lunar;
    /**
     * Bits 0x0F00 hold the gender choice and bits 0xF000 the index parity; calculate and
     * getYears(int) read them back through the two masks.
     */
    private int flags = 0;
    private static final int MASK_0F00 = 0x00000F00;
    private static final int FLAG_0200 = 0x00000200;
    private static final int FLAG_0100 = 0x00000100;
    private static final int MASK_F000 = 0x0000F000;
    private static final int FLAG_2000 = 0x00002000;
    private static final int FLAG_1000 = 0x00001000;
    private int yearOffset;
    private int monthOffset;
    private int dayOffset;
    private int[] years;
    private int[] cyclicalYears;

    /**
     * All results are computed here once. Only getYears(int) reads the Lunar object again
     * afterwards.
     */
    public QiyunCalculator(Lunar myLunar, int gender) {
        lunar = myLunar;
        // Gender 0 sets 0x0200 and any other value sets 0x0100.
        this.flags |= gender == 0 ? FLAG_0200 : FLAG_0100;
        int cyclicalYear = lunar.getCyclicalYear();
        // An even index sets 0x2000 and an odd one sets 0x1000.
        flags |= Lunar.getTianGanIndex(cyclicalYear) % 2 == 0 ? FLAG_2000 : FLAG_1000;
        calculate();
    }

    private void calculate() {
        int gender = flags & MASK_0F00;
        int yun = flags & MASK_F000;
        int cyclicalMonth = lunar.getCyclicalMonth();
        int TianGanIndex = cyclicalMonth % 10;
        int DiZhiIndex = cyclicalMonth % 12;
        int vector;
        // Forward (1) when 0x0100 meets 0x2000 or 0x0200 meets 0x1000; the other two pairings run
        // backward (-1).
        if ((gender == FLAG_0100 && yun == FLAG_2000) || (gender == FLAG_0200 && yun == FLAG_1000)) {
//            顺行
            vector = 1;
        } else {
//            逆行
            vector = -1;
        }
        fillCyclicalYears(TianGanIndex, DiZhiIndex, vector);
        computeOffsets(vector);
    }

    /**
     * 计算年月日偏移量
     *
     * @param vector 旋转向量
     */
    private void computeOffsets(int vector) {
        // 节气算法计算起运年龄
        int year = lunar.getSolarYear();
        int month = lunar.getSolarMonth();
        int day = lunar.getSolarDay();
        int hour = lunar.getSolarHour();
        int minute = lunar.getSolarMinute();
        int start_month = lunar.getLunarMonth();//起运的阴历月
        int start_year = lunar.getLunarYear();//起运的阴历年
        int start_day = lunar.getLunarDay();//起运的阴历日
//        获取最近切换的节气
        int curTerm = (month * 2);
        int preTerm = curTerm - 2;
        int nextTerm = curTerm + 2;
        int preTermYear = year;
        int nextTermYear = year;
        if (preTerm < 0) {
            preTerm = 24 + preTerm;
            preTermYear = year - 1;
        }
        if (nextTerm >= 24) {
            nextTerm = nextTerm - 24;
            nextTermYear = year + 1;
        }
//        获取公历年的所有的节气，减去出生日则等于大运
        long preTermSolarTime = Lunar.getSolarTermTimeInMillis(preTermYear, preTerm);
        long curTermSolarTime = Lunar.getSolarTermTimeInMillis(year, curTerm);
        long nextTermSolarTime = Lunar.getSolarTermTimeInMillis(nextTermYear, nextTerm);
        // GregorianCalendar takes a zero-based month, so the birth instant here reads month as 0
        // to 11, matching term indexes 0 to 22 above.
        long birthSolarTime = new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
        long termTime;
        long startTime;
        // Forward measures from birth to the current term if it is at or after birth, else to the
        // next term. Backward measures from the current term if it is at or before birth, else
        // from the previous term, up to birth.
        if (vector == 1) {
            if (curTermSolarTime >= birthSolarTime) {
                termTime = birthSolarTime;
                startTime = curTermSolarTime;
                termIndexLow = preTerm;
                termIndexHigh = curTerm;
            } else {
                termTime = birthSolarTime;
                startTime = nextTermSolarTime;
                termIndexLow = curTerm;
                termIndexHigh = nextTerm;
            }
        } else {
            if (curTermSolarTime <= birthSolarTime) {
                termTime = curTermSolarTime;
                startTime = birthSolarTime;
                termIndexLow = curTerm;
                termIndexHigh = nextTerm;
            } else {
                termTime = preTermSolarTime;
                startTime = birthSolarTime;
                termIndexLow = preTerm;
                termIndexHigh = curTerm;
            }
        }
        long diffMillis = startTime - termTime;
        this.termMillis = termTime;
        this.startMillis = startTime;

        // Example: a span of 10 days 7 hours gives total_day 10 and hour_total 7, hence 3 years
        // (10 / 3), 4 months (remainder 1 times 4) and 35 days (7 times 5). Leftover minutes are
        // dropped.
        int total_day = (int) (diffMillis / (3600000L * 24));
        int hour_total = (int) ((diffMillis % (3600000L * 24)) / 3600000);
        int year_offset = total_day / 3;//每3天是一年
        int month_offset = total_day % 3 * 4;
        int day_offset = hour_total * 5;

        int start_year_t = start_year + year_offset;
        // A leap month of 0 is treated as none.
        int leap_month = LunarUtil.getLeapMonth(start_year_t);
        int _month = start_month;

//        可能性不大
        if (_month > 12) {
            _month = _month - 12;
        }
        int month_t = _month + month_offset;

        // 12 月数判断,true-增加一年
        if (leap_month < _month || (leap_month == 0)) {
            if (month_t > 12) {
                start_year_t = start_year_t + 1;
                month_t = month_t - 12;
            }
        } else {
            if (month_t > leap_month) {
                if (month_t == leap_month + 1) {
                    month_t = leap_month + 12;
                } else {
                    month_t = month_t - 1;
                    if (month_t > 12) {
                        start_year_t = start_year_t + 1;
                        month_t = month_t - 12;
                    }
                }
            }
        }


        // The full day_offset, before it is folded into months below, is added here as days.
        Calendar cal_c = LunarUtil.lunarToSolar(start_year_t, month_t, start_day);
        cal_c.add(Calendar.DAY_OF_MONTH, day_offset);// 天数
        Lunar solar = LunarUtil.solarToLunar(cal_c);

//      存储10年的岁数
        int[] ten_years = new int[8];
        for (int i = 0; i < ten_years.length; i++) {
            ten_years[i] = solar.getLunarYear() + i * 10;
        }
//        处理天和月
        if (day_offset >= 30) {
            month_offset += day_offset / 30;
            day_offset = day_offset % 30;
        }
        this.years = ten_years;
        this.yearOffset = year_offset;
        this.monthOffset = month_offset;
        this.dayOffset = day_offset;
    }

    /**
     * 填充
     */

    private void fillCyclicalYears(int TianGanIndex, int DiZhiIndex, int vector) {
        int uN;
        int diZhiN;
        cyclicalYears = new int[8];
        for (int i = 0; i < cyclicalYears.length; i++) {
            uN = TianGanIndex + i * vector + vector;
            diZhiN = DiZhiIndex + i * vector + vector;
            int cyclicalYear = Lunar.getSixtyYearCyclica(uN, diZhiN);
            cyclicalYears[i] = cyclicalYear;
        }
    }

    //起运年
    public int getYearOffset() {
        return yearOffset;
    }

    //起运月
    public int getMonthOffset() {
        return monthOffset;
    }

    //起运日
    public int getDayOffset() {
        return dayOffset;
    }

    public long getTermMillis() {
        return termMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }
    //起运最近的更高的节气
    public int getTermIndexHigh() {
        return termIndexHigh;
    }
    //起运最近的更低的节气
    public int getTermIndexLow() {
        return termIndexLow;
    }

    @Override
    public String toString() {
        // Reports only the three offsets, formatted with the default locale.
        String solarTermStr = String.format(Locale.getDefault(), "起运:%d年%d月%d日", yearOffset, monthOffset, dayOffset);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(startMillis);
        return solarTermStr;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in later calls.
     */
    public int[] getYears() {
        return years;
    }


    /**
     * Repeats the direction choice and stepping of fillCyclicalYears for any length, reading the
     * Lunar object again. While that object is unchanged, the first eight entries equal
     * getCyclicalYears. A size of 0 gives an empty array, and a negative size throws
     * NegativeArraySizeException.
     */
    public int[] getYears(int size) {
        int gender = flags & MASK_0F00;
        int yun = flags & MASK_F000;
        int cyclicalMonth = lunar.getCyclicalMonth();
        int TianGanIndex = cyclicalMonth % 10;
        int DiZhiIndex = cyclicalMonth % 12;
        int vector;
        if ((gender == FLAG_0100 && yun == FLAG_2000) || (gender == FLAG_0200 && yun == FLAG_1000)) {
//            顺行
            vector = 1;
        } else {
//            逆行
            vector = -1;
        }
        int[] cyclicalYears = new int[size];
        for (int i = 0; i < cyclicalYears.length; i++) {
            int uN = TianGanIndex + i * vector + vector;
            int diZhiN = DiZhiIndex + i * vector + vector;
            int cyclicalYear = Lunar.getSixtyYearCyclica(uN, diZhiN);
            cyclicalYears[i] = cyclicalYear;
        }
        return cyclicalYears;
    }

    public int[] getCyclicalYears() {
        return cyclicalYears;
    }
}
