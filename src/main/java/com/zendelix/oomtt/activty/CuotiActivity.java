/*
 * Lists every question whose flag is set, in a single column, for redoing. Tapping a row opens
 * HangCeDatiActivity in review mode with that row's position. That screen runs the same
 * flagged-exam query and uses the position as its start index, so both must get rows in the same
 * order. A long press offers a one-item menu whose choice clears the question's flag, saves it and
 * reloads the list.
 */
package com.zendelix.oomtt.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.adapter.FavoriteExamAdapter;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.decoration.GridSpacingDecoration;
import com.zendelix.oomtt.entity.ExamTableEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public class CuotiActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private FavoriteExamAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuoti_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("错题重做");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        adapter = new FavoriteExamAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast relies on the adapter holding ExamTableEntity rows, as loadFlaggedExams
                // supplies. Returning true consumes the long press, so it does not also fire as a
                // click.
                showDeleteDialog((ExamTableEntity) adapter.getItem(position));
                return true;
            }
        });
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new GridSpacingDecoration(1, 1, 10));
        adapter.setList(SubjectDao.loadFlaggedExams());
        list.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the index is passed, not the entity, so it must match the row order of a fresh
        // flagged query.
        HangCeDatiActivity.startCuotiReview(this, position);
    }

    private void showDeleteDialog(ExamTableEntity item) {
        String[] items = {"删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The menu has one entry, so which is always 0 and any pick counts as the delete.
        builder.setItems(items, (dialog, which) -> onDeleteConfirmed(item, dialog, which));
        builder.show();
    }

    /**
     * Clears the flag in the table, so the reload no longer lists the question.
     */
    private void onDeleteConfirmed(ExamTableEntity item, DialogInterface dialog, int which) {
        item.flag = 0;
        SubjectDao.updateExam(item);
        // Reloading from the table rather than removing one row keeps adapter positions in the
        // order the review screen will load.
        adapter.setList(SubjectDao.loadFlaggedExams());
    }
}
