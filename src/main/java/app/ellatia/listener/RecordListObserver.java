/*
 * Receives a page of play-history records and tags each one as today, yesterday or earlier from
 * its creation time. On page 1 it replaces the adapter's rows, and on later pages it appends them.
 * It then ends the matching refresh or load-more animation.
 */
package app.ellatia.listener;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.ellatia.EllatiaRecordActivity;

import com.welvovel.base.bean.ShortShortList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// 按创建时间把记录标为今天、昨天或更早，并按页码刷新或追加列表
public final class RecordListObserver implements Observer {
    public final EllatiaRecordActivity activity;
    public RecordListObserver(EllatiaRecordActivity activity) {
        this.activity=activity;
    }


    @Override
    public final void onChanged(Object t) {
        EllatiaRecordActivity recordActivity=this.activity;
        int defaultZero=EllatiaRecordActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(recordActivity,"this$0");

        if (t != null){
            for (Object it:(List)t){
                // create_time is in seconds, and multiplying by 1000 gives the milliseconds that
                // Date expects; for example, 1700000000 becomes 1700000000000.
                long createTime =((ShortShortList) it).getCreate_time() * (long)1000;
                Date   date=new Date(createTime);
                SimpleDateFormat   simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                Date now=new Date();
                String  todyDate=simpleDateFormat.format(now);
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(now);
                // Stepping a calendar set to now back by one day gives yesterday's date string to
                // compare against.
                calendar.add(Calendar.DATE,-1);
                Date yesterday=calendar.getTime();
                String  yesterdayDate=simpleDateFormat.format(yesterday);
                String result="";
                // Comparing yyyy-MM-dd strings in the default time zone ignores the time of day,
                // so a record from any hour of the current date is labelled today.
                if (todyDate.equals(simpleDateFormat.format(date))){
                    result="今天";
                }else{
                    if (yesterdayDate.equals(simpleDateFormat.format(date))){
                        result="昨天";
                    }else{
                        result="更早";
                    }
                }
                ((ShortShortList)it).setDay(result);
            }
        }
        // With a null value the labelling loop is skipped, but the not-null check in either branch
        // then throws.
        if(recordActivity.page==1){
            Intrinsics.checkNotNullExpressionValue((List)t,"it");
            // An empty first page keeps whatever rows the adapter already held.
            if(!((List)t).isEmpty()){
                recordActivity.recordAdapter.setNewData((List)t);
            }
            ((SmartRefreshLayout)recordActivity.findViewById(R.id.srl_playletchild)).finishRefresh();
        }else{
            Intrinsics.checkNotNullExpressionValue((List)t,"it");
            // An empty later page turns load-more off on the refresh layout, so no further pages
            // are requested from it.
            if(!((List)t).isEmpty()){
                recordActivity.recordAdapter.addData((List)t);
            }else{
                ((SmartRefreshLayout)recordActivity.findViewById(R.id.srl_playletchild)).setEnableLoadMore(false);
            }
            ((SmartRefreshLayout)recordActivity.findViewById(R.id.srl_playletchild)).finishLoadMore();

        }
    }
}
