/*
 * Builds the relax home page from two independent requests made when the view binds: one asks for
 * the greeting and tools for the current hour, the other for the user's relax reports. Each tool
 * becomes a button that routes to the detail page with its type and this page's source. toolName
 * maps tool types to name strings and is shared with the detail page. Failed or empty answers
 * leave the views unchanged.
 */
package com.lanvovo.dashi.relax.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.relax.main.model.RelaxMainRepository;
import com.lanvovo.dashi.service.relax.RelaxReportModel;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;

import java.util.Calendar;

/**
 * The relax home page (extra "source": who opened it): the greeting and tools the backend offers for
 * the hour of the day, each tool opening its page, and the user's past relax sessions.
 */
@Route(path = "/relax/index")
public class RelaxIndexActivity extends BaseLingJiActivity {

    private final RelaxMainRepository repository = new RelaxMainRepository();

    @Override
    public int getLayoutId() {
        return R.layout.relax_index_activity;
    }

    @Override
    public void onBindView(View view) {
        TextView greeting = view.findViewById(R.id.relax_greeting);
        LinearLayout tools = view.findViewById(R.id.relax_tools);
        TextView reports = view.findViewById(R.id.relax_reports);
        // HOUR_OF_DAY is the device's local hour, 0 to 23; at 21:30 the request asks for hour 21.
        repository.getMainByHour(this, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    if (!HttpUtil.isSuccess(model) || model.getData() == null) {
                        return;
                    }
                    greeting.setText(model.getData().getGreeting());
                    if (model.getData().getTools() != null) {
                        for (String type : model.getData().getTools()) {
                            TextView tool = (TextView) getLayoutInflater().inflate(R.layout.relax_index_tool, tools, false);
                            tool.setText(toolName(type));
                            // Passes on the source this page was opened with, so the detail page
                            // sends the same origin with its session requests.
                            tool.setOnClickListener(v -> ARouter.getInstance().build("/relax/detail")
                                    .withString("category", type)
                                    .withString("source", getIntent().getStringExtra("source"))
                                    .navigation(this));
                            tools.addView(tool);
                        }
                    }
                }, RxUtil.ignoreError());
        repository.getReportList(this)
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    if (!HttpUtil.isSuccess(model) || model.getData() == null) {
                        return;
                    }
                    // One line per report, built from the tool's name, minutes and creation time.
                    StringBuilder text = new StringBuilder();
                    for (RelaxReportModel report : model.getData()) {
                        text.append(getString(R.string.relax_report_row, getString(toolName(report.getType())),
                                report.getMinute(), report.getCreatedAt())).append('\n');
                    }
                    // trim drops the trailing newline; an empty list leaves the text empty.
                    reports.setText(text.toString().trim());
                }, RxUtil.ignoreError());
    }

    /** The name of a tool type (RelaxToolsEnum). */
    public static int toolName(String type) {
        // Concentration and sleep help get their own names; any other type, null included, falls
        // back to the decompression name.
        if (RelaxToolsEnum.CONCENTRATION.getType().equals(type)) {
            return R.string.relax_concentration;
        }
        return RelaxToolsEnum.SLEEP_HELP.getType().equals(type) ? R.string.relax_sleeping_help : R.string.relax_decompression;
    }
}
