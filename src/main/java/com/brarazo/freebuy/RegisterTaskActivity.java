/*
 * Lets the user upload screenshots for a register task. It reads the task and ids from the
 * launching intent, shows the task header, and asks TaskApi for the register-task data through
 * RegisterTaskDataCallback. imagePaths holds one entry per demo slot: empty until a picture is
 * picked, then a picker URI string, with entries starting with "http" counted as uploaded.
 * startUpload collects the indexes that are not yet uploaded, uploadNextImage sends the one at
 * uploadIndex, and onUploadFinished succeeds only when every entry starts with "http".
 */
package com.brarazo.freebuy;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.freebuy.adapter.ImageListAdapter;
import com.brarazo.freebuy.bean.RegisterTaskBean;
import com.brarazo.freebuy.bean.TaskDetailBean;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.common.ImageDisplayer;
import com.brarazo.freebuy.common.ToastUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mobi.parchment.widget.adapterview.listview.ListView;

public class RegisterTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ImageListAdapter.ImageClickListener {
    /**
     * setupImageList and onClick expect registerTask and imagePaths to have been filled before
     * they run.
     */
    RegisterTaskBean registerTask;
    List<String> imagePaths;
    private String taskId,productId;
    private ImageListAdapter imageAdapter;
    private TaskDetailBean taskDetail;
    /**
     * The slot waiting for the picker result; pickImage sets it before launching the chooser.
     */
    private int pendingPosition;
    private ProgressDialog uploadDialog;
    /**
     * Indexes into imagePaths that still need uploading; uploadIndex selects the current one.
     */
    List<Integer> pendingUploads;
    int uploadIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads this task, so the intent must carry it under "task".
        taskDetail = getIntent().getParcelableExtra("task");
        taskId = getIntent().getStringExtra("taskID");
        productId = getIntent().getStringExtra("productID");
        initViews();
        initContentView();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register_task_detail;
    }

    private void initContentView() {
        TaskApi api = TaskApi.getInstance(getApplicationContext());
        api.registerTask(productId, taskId, new RegisterTaskDataCallback(this));
    }

    /**
     * Request code that onActivityResult matches to a screenshot pick.
     */
    static final int PICK_IMAGE = 1001;

    private void initViews() {
            findView(R.id.ll_back).setVisibility(View.VISIBLE);
            findView(R.id.ll_back).setOnClickListener(this);
            ((TextView) findView(R.id.tv_middle)).setText("上传任务截图");
            ImageDisplayer.displayImage(((ImageView) findViewById(R.id.iv_task_icon)), 500, taskDetail.getImageUrl());
            ((TextView) findViewById(R.id.tv_task_name)).setText(taskDetail.getTaskName());
            // Shows coins when present; otherwise the percent value, the same rule as the task
            // detail screen.
            if (taskDetail.getCoins()!=null && !taskDetail.getCoins().equals("")){
                ((TextView) findViewById(R.id.tv_task_degree)).setText("任务奖励：" +taskDetail.getCoins()+"金币");
            }else{
                ((TextView) findViewById(R.id.tv_task_degree)).setText("单一进度贡献："+"+"+taskDetail.getValue().concat("%"));
            }
            ((TextView) findViewById(R.id.tv_start)).setOnClickListener(this);
    }

    @Override
    public void onImageClick(int position) {
        // Opens the demo image for the slot full screen.
        String imagePath = registerTask.getDemos().get(position);
        Intent intent = new Intent(this, FullscreenImageActivity.class);
        intent.putExtra("image",imagePath);
        startActivity(intent);
    }

    @Override
    public void pickImage(int position) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        pendingPosition = position;
        Intent pick = Intent.createChooser(intent,"选择截图");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE) {
                Uri uri = data.getData();
                // Stores the picked URI string both in imagePaths and in the adapter, so the list
                // and the upload see the same value.
                imagePaths.set(pendingPosition, uri.toString());
                this.imageAdapter.setSelectedImage(pendingPosition, uri.toString());
                this.imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // Once the status is the approved text, no upload is offered and the user is told
                // to collect the reward.
                if (registerTask.getStatus().equals("审核通过")) {
                    ToastUtils.showMessage(this, "审核已通过，请返回任务页领取奖励");break;
                } else {
                    if (allImagesFilled()) {
                        this.startUpload();
                    } else
                        ToastUtils.showMessage(this, "截图数量不足");
                }break;
            case R.id.ll_back:
                finish();break;
        }
    }

    final void setupImageList() {
        this.imageAdapter = new ImageListAdapter(R.layout.item_register_image,
                registerTask.getDemos(), imagePaths);
        ListView listView =
                (ListView)
                        this.findViewById(R.id.register_listview);
        listView.setAdapter(this.imageAdapter);
        listView.setOnItemClickListener(this);
        this.imageAdapter.setImageClickListener(this);
        // The status line is shown only for a non-empty status, with the remark appended after a
        // comma when there is one.
        if (!registerTask.getStatus().isEmpty()) {
            String message = "当前状态：" + registerTask.getStatus();
            if (registerTask.getRemark() != null && !registerTask.getRemark().isEmpty())
                message += "，" + registerTask.getRemark();
            ((TextView)findViewById(R.id.register_task_status)).setText(message);
            ((TextView)findViewById(R.id.register_task_status)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any entry shorter than five characters counts as missing; for example, "abc" fails. An empty
     * list passes.
     */
    private Boolean allImagesFilled() {
        for (String imagePath : this.imagePaths) {
            if (imagePath.isEmpty() || imagePath.length() < 5)
                return false;
        }

        return true;
    }

    private void startUpload() {
        pendingUploads = new ArrayList<Integer>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).startsWith("http"))
                pendingUploads.add(i);
        }
        this.uploadIndex = 0;
        if (pendingUploads.size() > 0) {
            uploadDialog = ProgressDialog.show(this, "上传截图", "正在上传，请稍候", true);
            uploadNextImage();
        } else
            ToastUtils.showMessage(this, "当前截图已上传");
    }

     /**
      * Closes the progress dialog, then finishes only if every path starts with "http"; otherwise
      * it shows the failure toast and stays open.
      */
     final void onUploadFinished() {
        if (uploadDialog != null)
            uploadDialog.dismiss();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).startsWith("http")) {
                ToastUtils.showMessage(this, "截图上传失败，请稍后重试");
                return;
            }
        }
        ToastUtils.showMessage(this, "截图上传成功，请等待审核");
        finish();
    }

     /**
      * Reads pendingUploads at uploadIndex, so uploadIndex must stay below its size. The slot
      * index is passed to the API and to RegisterTaskUploadCallback so the reply can be tied to
      * that slot.
      */
     final void uploadNextImage() {
        int index = pendingUploads.get(uploadIndex);
        String imagePath = imagePaths.get(index);
        ContentResolver resolver = this.getBaseContext().getContentResolver();
        try {
            InputStream input = resolver.openInputStream(Uri.parse(imagePath));
            TaskApi api = TaskApi.getInstance(getApplicationContext());
            api.uploadScreenshot(productId, taskId, index,input,new RegisterTaskUploadCallback(this,index));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An unreadable URI ends the run at once; since that entry is not "http",
            // onUploadFinished reports a failure.
            onUploadFinished();
        }
    }

    /**
     * An empty slot opens the picker; a filled slot shows its picked or uploaded image full
     * screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String imagePath = this.imagePaths.get(i);
        if (imagePath.isEmpty()) {
            this.pickImage(i);
        } else {
            String imageUrl = registerTask.getDemos().get(i);
            Intent intent = new Intent(this, FullscreenImageActivity.class);
            intent.putExtra("image",imagePath);
            startActivity(intent);
        }
    }
}
