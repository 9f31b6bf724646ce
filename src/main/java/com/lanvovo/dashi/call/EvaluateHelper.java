package com.lanvovo.dashi.call;

/**
 * What a tap on the evaluation page reports.
 */
public class EvaluateHelper {

    /** A tag tap on the evaluation of a call with the teacher tUid. */
    public static void onTagClick(String tUid) {
        CallTrackReporter.reportCallOverEvaluateTagClick(tUid);
    }
}
