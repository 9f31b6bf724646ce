/*
 * Parses lyric files into lines on a background thread, then hands the result to the view only if
 * the view's flag still matches this task's flag, clearing that flag afterward.
 */
package com.lanvovo.dashi.fm.live.view.lrc;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

class LrcLoadTask extends AsyncTask<File, Integer, List<LrcLine>> {
    final FMLrcView lrcView;
    final String flag;

    LrcLoadTask(FMLrcView lrcView, String tag) {
        this.lrcView = lrcView;
        this.flag = tag;
    }

    @Override
    protected List<LrcLine> doInBackground(File... params) {
        return LrcParser.parseLrc(params);
    }

    @Override
    protected void onPostExecute(List<LrcLine> lst) {
        //防止数据串行 引发bug
        if(lrcView.getFlag() == flag) {
            lrcView.setLrcLines(lst);
            // Clearing the flag stops any other task holding the same tag from replacing these
            // lines.
            lrcView.setFlag(null);
        }
    }
}
