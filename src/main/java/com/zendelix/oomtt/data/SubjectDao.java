/*
 * Reads and updates a bundled SQLite database that holds practice questions in table web_note and
 * exam items in table exam. Each method that touches it creates a throwaway SubjectDao and calls
 * openDatabase, which on first use copies subject.db out of the APK assets into the app's
 * databases directory. The method then runs one statement and closes the connection before
 * returning. Query rows are copied column by column into QuestionEntity or ExamTableEntity
 * objects, so every column a mapper names must exist in its table. loadRandomQuestions builds a
 * paper from up to two random ID-suffix queries, merges them without duplicate IDs and trims the
 * result to the requested size.
 */
package com.zendelix.oomtt.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zendelix.oomtt.App;
import com.zendelix.oomtt.entity.ExamTableEntity;
import com.zendelix.oomtt.entity.QuestionEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SubjectDao {

    /**
     * 加载收藏的题目
     */
    public static List<QuestionEntity> loadCollectedQuestions() {
        List<QuestionEntity> questions = new ArrayList<>();
        // openDatabase is an instance method, so a SubjectDao with no state of its own is created
        // only to reach it.
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        String sql = "select * from web_note where isCollect=?";
        // rawQuery binds every selection argument as a string, so the flag value is passed as the
        // text "1".
        Cursor cursor = db.rawQuery(sql, new String[]{"1"});
        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists; otherwise the empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                // Each column is looked up by name on every row; getColumnIndex returns -1 for a
                // name the result does not contain.
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                // The three flags are copied as ints, and updateErrorAndDid and updateCollect
                // later write them back by ID.
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database, and both are closed before the method returns,
        // so the entities hold copied values and no live cursor.
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 加载错的题目
     */
    public static List<QuestionEntity> loadWrongQuestions() {
        List<QuestionEntity> questions = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // Uses the same row mapping as loadCollectedQuestions; only the filter differs, here
        // selecting rows whose isError is 1.
        String sql = "select * from web_note where isError=?";
        Cursor cursor = db.rawQuery(sql, new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 加载练过的题目
     */
    public static List<QuestionEntity> loadDoneQuestions() {
        List<QuestionEntity> questions = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // Uses the same mapping again, this time selecting rows whose isDid is 1.
        String sql = "select * from web_note where isDid=?";
        Cursor cursor = db.rawQuery(sql, new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }


    /**
     * 查询有图片的题目
     */
    public static List<QuestionEntity> loadQuestionsWithImages() {
        List<QuestionEntity> questions = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // Returns only rows whose sinaimg differs from the empty string. A NULL sinaimg makes the
        // comparison NULL rather than true, so those rows are left out as well.
        String sql = "select * from web_note where sinaimg != ''";
        // The statement has no placeholders, so an empty argument array is passed.
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 题目统计
     */
    public static int countQuestions() {
        SubjectDao dao = new SubjectDao();
        int count = 0;
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // count(*) without GROUP BY always yields one row, so column 0 of that row holds the
        // total. count starts at 0 as the fallback if no row is read.
        String sql = "select count(*) from web_note";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 查询标记好的试题
     */
    public static List<ExamTableEntity> loadFlaggedExams() {
        List<ExamTableEntity> exams = new ArrayList<ExamTableEntity>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // Rows are sorted by t_id. If that column stores text, the order is lexical, so "10" comes
        // before "9".
        String sql = "select * from exam where flag=? order by t_id asc";
        Cursor cursor = db.rawQuery(sql, new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                ExamTableEntity exam = new ExamTableEntity();
                exam.id = cursor.getInt(cursor.getColumnIndex("id"));
                exam.t_id = cursor.getString(cursor.getColumnIndex("t_id"));
                exam.zhangjieid = cursor.getString(cursor.getColumnIndex("zhangjieid"));
                exam.typeid = cursor.getString(cursor.getColumnIndex("typeid"));
                exam.typename = cursor.getString(cursor.getColumnIndex("typename"));
                exam.topquestion = cursor.getString(cursor
                        .getColumnIndex("topquestion"));
                exam.question = cursor.getString(cursor.getColumnIndex("question"));
                exam.sel_a = cursor.getString(cursor.getColumnIndex("sel_a"));
                exam.sel_b = cursor.getString(cursor.getColumnIndex("sel_b"));
                exam.sel_c = cursor.getString(cursor.getColumnIndex("sel_c"));
                exam.sel_d = cursor.getString(cursor.getColumnIndex("sel_d"));
                exam.explain = cursor.getString(cursor.getColumnIndex("explain"));
                exam.answer = cursor.getString(cursor.getColumnIndex("answer"));
                // studentAnswer is read here, but updateExam never writes it; updateExam stores
                // only flag and shoucang.
                exam.studentAnswer = cursor.getString(cursor.getColumnIndex("studentAnswer"));
                exam.flag = cursor.getInt(cursor.getColumnIndex("flag"));
                exam.shoucang = cursor.getInt(cursor.getColumnIndex("shoucang"));
                exams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return exams;

    }

    /**
     * 根据试题ID查询试题
     */
    public static ExamTableEntity loadExamById(String id) {
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        String sql = "select * from exam where id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{id});
        // The entity is created before the query, so a fresh ExamTableEntity is returned even when
        // no row matches. Its fields then keep their defaults, and the result is never null.
        ExamTableEntity exam = new ExamTableEntity();
        // Only the first matching row is read; any other row with the same id is ignored.
        if (cursor.moveToFirst()) {

            exam.id = cursor.getInt(cursor.getColumnIndex("id"));
            exam.t_id = cursor.getString(cursor.getColumnIndex("t_id"));
            exam.zhangjieid = cursor.getString(cursor.getColumnIndex("zhangjieid"));
            exam.typeid = cursor.getString(cursor.getColumnIndex("typeid"));
            exam.typename = cursor.getString(cursor.getColumnIndex("typename"));
            exam.topquestion = cursor.getString(cursor
                    .getColumnIndex("topquestion"));
            exam.question = cursor.getString(cursor.getColumnIndex("question"));
            exam.sel_a = cursor.getString(cursor.getColumnIndex("sel_a"));
            exam.sel_b = cursor.getString(cursor.getColumnIndex("sel_b"));
            exam.sel_c = cursor.getString(cursor.getColumnIndex("sel_c"));
            exam.sel_d = cursor.getString(cursor.getColumnIndex("sel_d"));
            exam.explain = cursor.getString(cursor.getColumnIndex("explain"));
            exam.answer = cursor.getString(cursor.getColumnIndex("answer"));
            exam.studentAnswer = cursor.getString(cursor.getColumnIndex("studentAnswer"));
            exam.flag = cursor.getInt(cursor.getColumnIndex("flag"));
            exam.shoucang = cursor.getInt(cursor.getColumnIndex("shoucang"));
        }
        cursor.close();
        db.close();
        return exam;
    }

    /**
     * 根据章节ID查询试题
     */
    public static List<ExamTableEntity> loadExamsByChapter(String chapterId) {
        List<ExamTableEntity> exams = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        String sql = "select * from exam where zhangjieid=? order by t_id asc";
        // chapterId is bound as a placeholder, so its text is matched against zhangjieid rather
        // than spliced into the SQL.
        Cursor cursor = db.rawQuery(sql, new String[]{chapterId});
        if (cursor.moveToFirst()) {
            do {
                ExamTableEntity exam = new ExamTableEntity();
                exam.id = cursor.getInt(cursor.getColumnIndex("id"));
                exam.t_id = cursor.getString(cursor.getColumnIndex("t_id"));
                exam.zhangjieid = cursor.getString(cursor.getColumnIndex("zhangjieid"));
                exam.typeid = cursor.getString(cursor.getColumnIndex("typeid"));
                exam.typename = cursor.getString(cursor.getColumnIndex("typename"));
                exam.topquestion = cursor.getString(cursor
                        .getColumnIndex("topquestion"));
                exam.question = cursor.getString(cursor.getColumnIndex("question"));
                exam.sel_a = cursor.getString(cursor.getColumnIndex("sel_a"));
                exam.sel_b = cursor.getString(cursor.getColumnIndex("sel_b"));
                exam.sel_c = cursor.getString(cursor.getColumnIndex("sel_c"));
                exam.sel_d = cursor.getString(cursor.getColumnIndex("sel_d"));
                exam.explain = cursor.getString(cursor.getColumnIndex("explain"));
                exam.answer = cursor.getString(cursor.getColumnIndex("answer"));
                exam.studentAnswer = cursor.getString(cursor.getColumnIndex("studentAnswer"));
                exam.flag = cursor.getInt(cursor.getColumnIndex("flag"));
                exam.shoucang = cursor.getInt(cursor.getColumnIndex("shoucang"));
                exams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return exams;
    }

    /**
     * 随机生成考卷
     *
     * @param subject 科目
     * @param number  数量
     * @return 考卷题目列表
     */
    public static List<QuestionEntity> loadRandomQuestions(int subject, int number) {
        // One pick keeps only IDs ending in a single random digit, so it can return fewer than
        // number rows when that group is small.
        List<QuestionEntity> list = queryRandomQuestionsByKemu(subject, number);
        // 数量补齐
        // The second pick may choose the same ending, so questions already held are skipped.
        if (list.size() < number) {
            // The IDs already held seed the set, so Set.add returns false for repeats. Only one
            // more query is merged, so the list can still end up shorter than number.
            Set<Integer> ids = new HashSet<>();
            for (QuestionEntity q : list) {
                ids.add(q.ID);
            }
            // Example with number 100: the first pick (digit 3) returns 60 rows and the second
            // (digit 7) returns 100, giving 160 distinct IDs. If the second pick draws digit 3
            // again, all 60 rows are skipped and only 60 remain.
            for (QuestionEntity q : queryRandomQuestionsByKemu(subject, number)) {
                if (ids.add(q.ID)) {
                    list.add(q);
                }
            }
        }
        // 数量修剪
        if (list.size() > number) {
            // subList returns a view backed by the merged list, not a copy. In the first case of
            // the example, 60 digit-3 questions are kept, followed by the first 40 digit-7 ones.
            list = list.subList(0, number);
        }
        return list;
    }

    /**
     * 根据题目类型查询题目
     */
    public static List<QuestionEntity> loadQuestionsByType(int type) {
        List<QuestionEntity> questions = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        String sql = "select * from web_note where Type=?";
        // type is converted to text because rawQuery accepts only string arguments.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(type)});
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 随机查询题目
     */
    private static List<QuestionEntity> queryRandomQuestionsByKemu(int kemu, int limit) {
        // nextInt(10) yields 0 to 9, so any ID ending can be chosen.
        int lastDigit = new Random().nextInt(10);
        List<QuestionEntity> questions = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // The digit is spliced into the LIKE pattern, so '%7' matches any ID whose text ends in 7,
        // such as 7, 17 or 1207. Without ORDER BY, rows come back in the order the database yields
        // them, and limit caps how many are kept.
        String sql = "select * from web_note where kemu=? and ID like '%" + lastDigit + "' limit ?";
        // kemu and limit fill the two placeholders in order.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(kemu), String.valueOf(limit)});
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 更新题目的出错状态和完成状态
     */
    public static void updateErrorAndDid(QuestionEntity question) {
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // The three int fields are written into the SQL text as numbers. Only the row whose ID
        // matches is changed, and nothing changes if no row matches.
        String sql = "update web_note set isError=" + question.isError
                + " , isDid=" + question.isDid + " where ID=" + question.ID;
        // execSQL returns no affected-row count, so the caller cannot tell whether a row was
        // updated.
        db.execSQL(sql);
        db.close();
    }

    /**
     * 更新题目的收藏状态
     */
    public static void updateCollect(QuestionEntity question) {
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // Only isCollect is written; isError and isDid keep their stored values.
        String sql = "update web_note set isCollect=" + question.isCollect
                + " where ID=" + question.ID;
        db.execSQL(sql);
        db.close();
    }

    /**
     * 保存试题的错题标记和收藏状态
     */
    public static void updateExam(ExamTableEntity exam) {
        SQLiteDatabase db = new SubjectDao().openDatabase(App.getContext());
        // These three values are bound through execSQL's argument array in placeholder order. Flag
        // and shoucang are always written together, so both must be set on the entity before the
        // call.
        db.execSQL("update exam set flag=?, shoucang=? where id=?",
                new Object[]{exam.flag, exam.shoucang, exam.id});
        db.close();
    }

    /**
     * 加载没练的题目
     */
    public static List<QuestionEntity> loadNotDoneQuestions() {
        List<QuestionEntity> questions = new ArrayList<>();
        SubjectDao dao = new SubjectDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // isDid!=? is not true for rows whose isDid is NULL, so those rows are left out along with
        // the done ones.
        String sql = "select * from web_note where isDid!=?";
        Cursor cursor = db.rawQuery(sql, new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 加载本地ASSETS数据库sqlite
     */
    public SQLiteDatabase openDatabase(Context context) {

        // getDatabasePath gives the location Android uses for subject.db. Its parent is the
        // databases directory, and the full file path is rebuilt from that parent.
        String cachePath = context.getDatabasePath("subject.db").getParent();

        // 构成包下的数据库路径
        String cachePathStr = cachePath + "/subject.db";

        File path = new File(cachePathStr);

        // Existence is the only check made here. The copy is written to a temporary file and
        // renamed only once complete, so a failed copy never leaves a truncated database here.
        if (path.exists()) {// 判断路径下的数据库文件是否存在
            // If the file exists, it is opened with openOrCreateDatabase and no cursor factory,
            // which gives a read-write connection the caller must close.
            Log.i("test", "存在数据库");
            // 如果存在，则打开数据库
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                    new File(cachePathStr), null);
            // 返回该数据库
            return db;
        }

        // 否则，创建包路径数据库
        File dir = new File(cachePath);
        Log.i("test", "pathStr=" + dir);
        // mkdir creates only the last directory level. Its result is only logged, and it is also
        // false when the directory already exists.
        String mkdirResult = dir.mkdir() ? "创建成功" : "创建失败";
        Log.i("test", mkdirResult);

        // The asset is streamed in 1024-byte chunks, so the whole file is never held in memory.
        // The output file is created or overwritten beside the database path.
        try {
            // 打开assets/subject.db
            InputStream is = context.getAssets().open("subject.db");
            Log.i("test", "" + is);
            // 要写入的磁盘文件
            File newFile = new File(cachePathStr + ".tmp");

            // 创建一个文件输出流,用以将apk里面的assets文件写入磁盘
            FileOutputStream fos = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            // 读到buffer数组里面总字节数
            while ((len = is.read(buffer)) > 0) {
                // 再把缓存读取的东西写出该磁盘文件
                fos.write(buffer, 0, len);
            }

            // 一切操作完成后，关闭流
            fos.flush();
            fos.close();
            is.close();
            // renameTo moves the finished .tmp file into place. If the rename fails, null is
            // returned and the .tmp file stays. On success, control reaches the recursive call,
            // which now finds the file and takes the open branch, so the recursion goes only one
            // level deep.
            if (!newFile.renameTo(path)) {
                return null;
            }

        } catch (IOException e) {
            // Any failure to open, read or write the asset is printed and null is returned, so
            // callers get no database in that case.
            e.printStackTrace();
            return null;
        }

        // 递归，重调本方法
        return openDatabase(context);
    }


}
