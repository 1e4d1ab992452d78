/*
 * The exam-prep guide screen: a single-column list of fifteen fixed article entries, each with an
 * image URL, a title and a link. initViews wires the top bar, creates the adapter and its click
 * handler, and attaches the layout manager and spacing decoration. Only then does initData fill
 * the adapter. Tapping an entry looks up its entity by position and opens its url in WebActivity.
 */
package com.zendelix.oomtt.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.adapter.ExamTableAdapter;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.decoration.GridSpacingDecoration;
import com.zendelix.oomtt.entity.ExamTableEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class BeikaoActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Created in initViews before initData uses it. Calling initData any earlier would hit a null
     * adapter.
     */
    private ExamTableAdapter examAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beikao_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("备考指南");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        examAdapter = new ExamTableAdapter();
        examAdapter.setOnItemClickListener(this::onItemClick);
        // A GridLayoutManager with a span count of 1 lays items out in a single vertical column. A
        // larger span count would give a multi-column grid.
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new GridSpacingDecoration(1, 10, 10));
        list.setAdapter(examAdapter);
        // Data is loaded after the adapter is attached, so setList updates a list that is already
        // on screen.
        initData();
    }

    /**
     * Builds the article list in code, with nothing fetched. Each entry gets an img, a question
     * and a url, and the url is what onItemClick opens.
     */
    private void initData() {
        List<ExamTableEntity> data = new ArrayList<>();
        ExamTableEntity examTableEntity1 = new ExamTableEntity();
        examTableEntity1.img = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3032757732,2941108487&fm=26&gp=0.jpg";
        examTableEntity1.question = "公务员考试究竟考什么";
        examTableEntity1.url = "https://mp.weixin.qq.com/s/Xy-8uycew4k5uVUpHc_ISw";

        ExamTableEntity examTableEntity2 = new ExamTableEntity();
        examTableEntity2.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3449648155,2190782713&fm=26&gp=0.jpg";
        examTableEntity2.question = "公务员考试中哪三类岗位很辛苦，你会报考吗？";
        examTableEntity2.url = "https://mp.weixin.qq.com/s/c8xXpcK2DDek-oo-2LrSuQ";

        ExamTableEntity examTableEntity3 = new ExamTableEntity();
        examTableEntity3.img = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2894975848,3840364391&fm=26&gp=0.jpg";
        examTableEntity3.question = "公务员考试需要背下这些公式";
        examTableEntity3.url = "https://mp.weixin.qq.com/s/uBqncaPP6aLZCH07B0o-GA";

        ExamTableEntity examTableEntity4 = new ExamTableEntity();
        examTableEntity4.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2269232454,2185023859&fm=26&gp=0.jpg";
        examTableEntity4.question = "公务员考试政审不通过最奇葩的理由！涨知识了！";
        examTableEntity4.url = "https://mp.weixin.qq.com/s/He7X03JpWqkkyP9UmfQLTw";

        ExamTableEntity examTableEntity5 = new ExamTableEntity();
        examTableEntity5.img = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1667148405,3375352362&fm=26&gp=0.jpg";
        examTableEntity5.question = "公务员考试行测想要80分，这些公式要熟记";
        examTableEntity5.url = "https://mp.weixin.qq.com/s/8UAcV4h6uI7wYbZw9xLM1A";

        ExamTableEntity examTableEntity6 = new ExamTableEntity();
        examTableEntity6.img = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3193184526,3850316320&fm=26&gp=0.jpg";
        examTableEntity6.question = "公务员考试七年终于上岸，我做对了什么？";
        examTableEntity6.url = "https://mp.weixin.qq.com/s/xjkrS1rx3Y_jaQCJOTEUxg";

        ExamTableEntity examTableEntity7 = new ExamTableEntity();
        examTableEntity7.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1592630266,767310360&fm=26&gp=0.jpg";
        examTableEntity7.question = "公务员考试拼的是智商吗？";
        examTableEntity7.url = "https://mp.weixin.qq.com/s/h9rxPryNp_Kkq1Wz_iNLcw";

        ExamTableEntity examTableEntity8 = new ExamTableEntity();
        examTableEntity8.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2941201569,1519307025&fm=26&gp=0.jpg";
        examTableEntity8.question = "想进机关就去参加公务员考试，千万别做临时工！";
        examTableEntity8.url = "https://mp.weixin.qq.com/s/e9HmRkm0s1F3PP_0roTVcQ";

        ExamTableEntity examTableEntity9 = new ExamTableEntity();
        examTableEntity9.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3977105124,2219058409&fm=26&gp=0.jpg";
        examTableEntity9.question = "说一说国家公务员考试";
        examTableEntity9.url = "https://mp.weixin.qq.com/s/b6e77nj0Hl82FGa57YK6sA";

        ExamTableEntity examTableEntity10 = new ExamTableEntity();
        examTableEntity10.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2856244173,4161627489&fm=26&gp=0.jpg";
        examTableEntity10.question = "公务员考试第一，她却因“试卷雷同”被淘汰";
        examTableEntity10.url = "https://mp.weixin.qq.com/s/xdL9xbY7lzi5GmX3PEp2Eg";

        ExamTableEntity examTableEntity11 = new ExamTableEntity();
        examTableEntity11.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1935718289,2898136004&fm=26&gp=0.jpg";
        examTableEntity11.question = "公务员考试笔试结束后，还有这些事要做。";
        examTableEntity11.url = "https://mp.weixin.qq.com/s/cpiIi_INSUdFn22NHbvdfw";

        ExamTableEntity examTableEntity12 = new ExamTableEntity();
        examTableEntity12.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=4028725502,4100700863&fm=26&gp=0.jpg";
        examTableEntity12.question = "公务员考试需要掌握必要的行测答题小技巧";
        examTableEntity12.url = "https://mp.weixin.qq.com/s/nHqhuHVJKf6L3Ga6qCl6TA";

        ExamTableEntity examTableEntity13 = new ExamTableEntity();
        examTableEntity13.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1269205613,1325220563&fm=26&gp=0.jpg";
        examTableEntity13.question = "揭秘公务员考试：黑幕、猫腻、找关系？考官告诉你真相";
        examTableEntity13.url = "https://mp.weixin.qq.com/s/7dQ3WOSkk3APzQX8bVftcg";

        ExamTableEntity examTableEntity14 = new ExamTableEntity();
        examTableEntity14.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2868252822,2455967852&fm=26&gp=0.jpg";
        examTableEntity14.question = "公务员考试图形推理满分技巧透析";
        examTableEntity14.url = "https://mp.weixin.qq.com/s/4Ihd7fgtmhczZyAm-FGBDQ";

        ExamTableEntity examTableEntity15 = new ExamTableEntity();
        examTableEntity15.img = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3733535381,1464472378&fm=11&gp=0.jpg";
        examTableEntity15.question = "多地公务员考试时间变化，2020省考联考会推迟吗？";
        examTableEntity15.url = "https://mp.weixin.qq.com/s/A7OCHPjbqC3wtyfAdWnODw";

        // The add order sets both the display order and the click position: examTableEntity1 is
        // position 0 and examTableEntity15 is position 14. An entity that is built but not added
        // never appears.
        data.add(examTableEntity1);
        data.add(examTableEntity2);
        data.add(examTableEntity3);
        data.add(examTableEntity4);
        data.add(examTableEntity5);
        data.add(examTableEntity6);
        data.add(examTableEntity7);
        data.add(examTableEntity8);
        data.add(examTableEntity9);
        data.add(examTableEntity10);
        data.add(examTableEntity11);
        data.add(examTableEntity12);
        data.add(examTableEntity13);
        data.add(examTableEntity14);
        data.add(examTableEntity15);

        // setList hands these fifteen entries to the adapter, replacing any data it held before.
        examAdapter.setList(data);
    }

    /**
     * The item is cast to ExamTableEntity because this adapter only holds those.
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the list passed to setList in initData; for example, position 2 gives
        // examTableEntity3.
        ExamTableEntity examTableEntity = (ExamTableEntity) adapter.getItem(position);
        WebActivity.start(this, examTableEntity.url);
    }

    /**
     * Wired to the top bar's back button, it simply closes this screen.
     */
    private void onBackClick(View v) {
        finish();
    }


}
