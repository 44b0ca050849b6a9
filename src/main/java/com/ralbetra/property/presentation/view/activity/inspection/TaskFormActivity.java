/*
 * Shows one inspection task as a question form, collects answers and photos for each question,
 * checks them and submits them. initView reads the MainTaskModel from the "issue" extra and sets
 * up the title bar. It then looks for a cached tree for the task: a hit is mapped into submitModel
 * and taskModels at once, and a miss asks the presenter to load it, with the result handled in
 * showItem. initData gives every photo question its own ImagePickerAdapter and renders all
 * questions through TaskFormRenderer. A photo click records selectedPosition, imageAdapter and
 * selectedImages, which onActivityResult and the saved-state methods then update. Submitting
 * compresses images on a worker thread and hands submitModel to the presenter on the UI thread.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralbetra.longyan.publicdata.view.dialog.AlertDialog;
import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.R;
import com.ralbetra.property.data.repository.local.TreeRepository;
import com.ralbetra.property.data.mapper.TaskMapper;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.TaskModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.domain.model.main.MainTreeModel;
import com.ralbetra.property.presentation.app.GlideImageLoader;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.adapter.ImagePickerAdapter;
import com.ralbetra.property.presentation.view.adapter.TaskFormRenderer;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.util.ImageCompressor;
import com.ralbetra.publictools.utils.ToastHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class TaskFormActivity extends PropertyBaseActivity implements View.OnClickListener, IndexedTextView{
	public static final String TAG = "TaskFormActivity";

	/**
	 * Default for the saved "select" index; restoring any negative index skips the image restore.
	 */
	public static final int NO_SELECTION=-1;
	// 选择图片或者拍照的 requestCode
	public static final int REQUEST_IMAGE_PICK = 100;
	/**
	 * Request code for the preview screen, whose result replaces the question's image list instead
	 * of adding to it.
	 */
	public static final int REQUEST_IMAGE_PREVIEW = 101;

	MainTaskModel mainTask;

	@Inject
	TaskMapper taskMapper;
	@Inject
	InspectionUploadPresenter taskPresenter;
	@Inject
	TreeRepository mainTreeRepo;

	private MainTreeModel mainTree;
	private ImagePickerAdapter imageAdapter;
	/**
	 * The image list of the question last clicked; it points at the same list the TaskModel holds,
	 * so adding to it changes the model too.
	 */
	private ArrayList<ImageItem> selectedImages;

	/**
	 * Index into taskModels of the question whose image area was last clicked, set by each
	 * adapter's click listener.
	 */
	private int selectedPosition;
	/**
	 * Stays null until a tree is found, from cache or after loading; showItem uses that null to
	 * know loading is still pending.
	 */
	private SubmitTaskModel submitModel;

	private Button retryButton;

	private LinearLayout scrollLayout;
	private Button submitButton;
	private TaskFormRenderer taskAdapter;

	/** 当前页面所有的任务需要解析的model **/
	private ArrayList<TaskModel> taskModels  = new ArrayList<>();
	/** 照相器操作对象 **/
	private ImagePicker imagePicker = ImagePicker.getInstance();
	/** 可添加图片数 **/
	private int maxImageCount = 6;
	
	/**
	 * Toggled by the right title action; while true the form renderer is set read-only.
	 */
	private boolean powerOn=false;
	
	/**
	 * The two action codes are passed to the presenter and come back to showItem, where they pick
	 * the branch; ACTION_LOAD_TASK is also tested as a request code in onActivityResult.
	 */
	public static final int ACTION_SUBMIT = 1;
	public static final int ACTION_LOAD_TASK = 2;
	
	@Override
	protected void initView() {
		// View and context must be set before the loadTree calls below, since results come back
		// through this activity's view methods.
		taskPresenter.setView(this);
		taskPresenter.setContext(this);

		// The activity needs a MainTaskModel under "issue"; its name and id are read without a
		// null check.
		mainTask = (MainTaskModel) getIntent().getSerializableExtra("issue");
		Title title = new Title();
		title.setTitle(mainTask.getTaskName());
		// Only tasks whose name contains "空调" get the right-hand toggle; both branches show the
		// same confirm-before-leaving dialog on back.
		if(mainTask.getTaskName().contains("空调")){
			
			title.setRightTitle("未开机");
			setupTitleBarWithListener(title,new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 new AlertDialog(TaskFormActivity.this).builder()
				     .setTitle("")
				     .setMsg("还未保存表单，你确定要离开？")
				     .setCancelable(true)
				     .setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						})
				     .setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TaskFormActivity.this.finish();
							}
						}).show();	
				}
			},new ActionClickListener() {
				
				@Override
				public void onActionClick(View view) {
					powerOn = !powerOn;
					if(powerOn){
						 setRightTitle("已开机");
					}else{
						 setRightTitle("未开机");
					}
					// taskAdapter is created in initData, so this toggle needs initData to have
					// run first.
					taskAdapter.setReadOnly(powerOn);
				}
			});
		}else{
			setupTitleBarWithListener(title, new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					 new AlertDialog(TaskFormActivity.this).builder()
				     .setTitle("")
				     .setMsg("还未保存表单，你确定要离开？")
				     .setCancelable(true)
				     .setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						})
				     .setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TaskFormActivity.this.finish();
							}
						}).show();
				}
			}, null);
		}
		scrollLayout = (LinearLayout)findViewById(R.id.task_from_scroll);
		submitButton = (Button)findViewById(R.id.task_btn);
		submitButton.setOnClickListener(this);
		
		retryButton = (Button)findViewById(R.id.task_btn_retry);
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Retry reloads the tree; success arrives through showItem with ACTION_LOAD_TASK.
				taskPresenter.loadTree(ACTION_LOAD_TASK);
			}
		});
		
		
		// Cached tree lookup by the task id; a missing tree or missing detail list counts as not
		// cached.
		mainTree = mainTreeRepo.findTreeById(Long.valueOf(mainTask.getTaskId()));
        // 如果从本地缓存中找到，那么加载数据
        if (mainTree != null && mainTree.getTaskTaskDetail().getList() != null) {
            submitButton.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            // Builds the submit model from the tree, then copies expiry date, detail date and id
            // from the task itself.
            submitModel = taskMapper.toSubmitTaskModelFromTree(mainTree);
            submitModel.setExpireDate(mainTask.getExpireDate());
            submitModel.setDate(mainTask.getDetailDate());
            submitModel.setId(mainTask.getId());
            taskModels.addAll(submitModel.getTaskModels());
        } else {
            /** 如果本地不存在，则先加载数据 **/
            taskPresenter.loadTree(ACTION_LOAD_TASK);
            // Submit stays hidden until showItem finds a tree, leaving only retry.
            submitButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the answers, the selected question and the camera output file, so a photo taken
		// while this activity was destroyed can still be attached on restore.
		outState.putSerializable("taskIssue", taskModels);
		outState.putInt("select", selectedPosition);
		outState.putSerializable("pic", imagePicker.getTakeImageFile());
		super.onSaveInstanceState(outState);
	}

	/**
	 * 每个图片按钮所关联的图片内容应该和对应的filepath(TaskModel对象)关联顺序一致
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
			ArrayList<TaskModel> tasks = (ArrayList<TaskModel>) savedInstanceState.getSerializable("taskIssue");
			// A missing key gives NO_SELECTION, which skips the rest.
			selectedPosition = savedInstanceState.getInt("select", NO_SELECTION);
			if( selectedPosition >= 0){
				if(tasks != null && tasks.size() > 0){
					taskModels.clear();
					taskModels.addAll(tasks);
					// Refreshes the already built renderer, so this needs taskAdapter from
					// initData.
					taskAdapter.setTasks(tasks);
				}
				
				ImageItem item = new ImageItem();
				File picFile = (File)savedInstanceState.getSerializable("pic");
				Log.e(TAG, "onRestoreInstanceState: " + picFile  + " : " + taskModels.toString() + " : " + selectedPosition );
				// Guards against a saved index beyond the restored list, for example index 3 with
				// only 2 questions.
				if (selectedPosition < taskModels.size()) {
					TaskModel taskModel = taskModels.get(selectedPosition);
					selectedImages = taskModel.getImageItems();
					if (selectedImages == null) {
						selectedImages = new ArrayList<>();
					}
					// Compares absolute paths so the same camera file is not added twice if the
					// result was already handled.
					boolean alreadyAdded = false;
					for (ImageItem image : selectedImages) {
						if (picFile != null && picFile.getAbsolutePath().equals(image.path)) {
							alreadyAdded = true;
						}
					}
					// The file must still exist on disk, so a cancelled capture that left no file
					// adds nothing.
					if (picFile != null && picFile.exists() && !alreadyAdded) {
						item.path = picFile.getAbsolutePath();
						selectedImages.add(item);
						taskModel.getImagePickerAdapter().setImages(selectedImages);
						
					}
					
					// Written back even when no photo was added, so the model holds the non-null
					// list made above.
					taskModel.setImageItems(selectedImages);
					taskModels.set(selectedPosition, taskModel);
				}
				
			}
		}
	}

	@Override protected void initData() {
		// Question types "1" and "3" need photos; each gets its own list and adapter, and the
		// adapter remembers its question index so a click can find its TaskModel.
		for(int i = 0; i < taskModels.size(); i++){
			TaskModel model = taskModels.get(i);
			/** 需要选择图片的任务 **/
			if("1".equals(model.getQuestionType()) || "3".equals(model.getQuestionType())){
				// The same list instance goes to both the adapter and the model, so later edits
				// through either one stay in step.
				final ArrayList<ImageItem> images = new ArrayList<>();
				final ImagePickerAdapter adapter = new ImagePickerAdapter(this, images, maxImageCount);
				model.setImageItems(images);
				adapter.setSelectedIndex(i);
				adapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						/** 记录当前操作的题目位置、图片适配器和图片列表 **/
						selectedPosition = adapter.getSelectedIndex();
						// Records the clicked question, adapter and list; onActivityResult relies
						// on these three fields to know where returned images go.
						TaskModel model = taskModels.get(adapter.getSelectedIndex());
						imageAdapter = adapter;
						selectedImages = model.getImageItems();
						if (R.id.iv_img == view.getId()) {
							switch (position) {
								// Position -1 is the add slot; the picker limit becomes the room
								// left, for example 6 minus 2 existing images allows 4 more.
								case -1:
									/* 添加图片 */
									imagePicker.setSelectLimit(maxImageCount - images.size());
									Intent intent = new Intent(TaskFormActivity.this, ImageGridActivity.class);
									startActivityForResult(intent, REQUEST_IMAGE_PICK);
									break;
								default:
									/* 打开预览 */
									Intent intentPreview = new Intent(TaskFormActivity.this, ImagePreviewDelActivity.class);
									// The preview gets the adapter's current images and the tapped
									// index; deletions there come back with result 1005.
									intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
									intentPreview.putExtra("selected_image_position", position);
									intentPreview.putExtra("extra_from_items", true);
									startActivityForResult(intentPreview, REQUEST_IMAGE_PREVIEW);
									break;
							}
						} else if (R.id.iv_sub == view.getId()) {
							// The remove button deletes directly from the shared list and
							// refreshes the adapter.
							selectedImages.remove(position);
							imageAdapter.setImages(selectedImages);
						}
					}
				});

				model.setImagePickerAdapter(adapter);
			}

		}

		// Renders every question into the scroll layout; the list is empty when the tree is still
		// loading, and showItem calls initData again once it arrives.
		taskAdapter = new TaskFormRenderer(this,taskModels, scrollLayout);
        taskAdapter.renderTasks();

		// 配置图片选择器
		imagePicker = ImagePicker.getInstance();
		// Picker settings are reset on every initData call; the limit of 6 is later narrowed per
		// click in the add-slot branch.
		imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
		imagePicker.setShowCamera(true);
		imagePicker.setCrop(false);
		imagePicker.setSaveRectangle(true);
		imagePicker.setSelectLimit(6);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);     //裁剪框的形状
		imagePicker.setOutPutX(300);
		imagePicker.setOutPutY(300);
		imagePicker.setFocusWidth(500);
		imagePicker.setFocusHeight(500);
	}

	@Override protected int getLayoutId() {
		return R.layout.property_activity_task_form;
	}

	@Override protected void injectComponent(AppComponent appComponent) {
		appComponent.inject(this);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no data, a request of ACTION_LOAD_TASK closes the form; any other OK result is
        // handled as a camera capture, whose file is read back from the picker.
        if (data == null) {
			if (requestCode == ACTION_LOAD_TASK) {
				finish();
			} else {
				/* 添加图片返回 */
				if (resultCode != RESULT_OK) {
					return;
				}

				// Registers the photo with the gallery, then routes it through the picker's
				// selection so it lands in the same list type as picked images.
				ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
				ImageItem item = new ImageItem();
				item.path = imagePicker.getTakeImageFile().getAbsolutePath();
				imagePicker.clearSelectedImages();
				imagePicker.addSelectedImageItem(0, item, true);
				ArrayList<ImageItem> images = imagePicker.getSelectedImages();
				selectedImages.addAll(images);

				imageAdapter.setImages(selectedImages);
				// selectedPosition and selectedImages come from the last item click, so this needs
				// a click first.
				taskModels.get(selectedPosition).setImageItems(selectedImages);
			}
		}
		// Result 1004 carries newly picked images under "extra_result_items"; they are appended to
		// the current question's list.
		if (resultCode == 1004) {
			// 选择图片返回
			if (requestCode == REQUEST_IMAGE_PICK || requestCode == 1 || requestCode == ACTION_LOAD_TASK) {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				selectedImages.addAll(images);
				imageAdapter.setImages(selectedImages);
			}
		} else if (resultCode == 1005) {
			// Result 1005 from the preview carries the full remaining list, which replaces the
			// current one.
			if (requestCode == REQUEST_IMAGE_PREVIEW) {
				// 预览界面返回
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

				selectedImages.clear();
				selectedImages.addAll(images);

				imageAdapter.setImages(selectedImages);
			}

		}
	}
	
	/**
	 * 校验是否填写所有的评估题
	 */
	private  boolean validateAnswers(){
		
		// Stops at the first failing question and names it one-based, for example index 2 gives
		// question 3.
		for (int i = 0; i < taskModels.size(); i++) {
		    TaskModel taskModel = taskModels.get(i);
		    // Type "2" needs non-empty text; every other type needs a selection, where 0 means
		    // none chosen.
		    if("2".equals(taskModel.getQuestionType())){
		    	if(TextUtils.isEmpty(taskModel.getUserCompletionAnswer())){
		    		ToastHelper.getInstance().showProgress("请填写第"+(i+1)+"题的答案");
		    		return false;
		    	}
		    }else{
			    if (taskModel.getUserSelectAnswer() == 0){
					ToastHelper.getInstance().showProgress("请选择第"+(i+1)+"题的答案");
					return false;
				}
			    //选择异常时，"异常描述"或“异常图片”必填
			    if("1".equals(taskModel.getQuestionType()) && taskModel.getUserSelectAnswer() == 2 && TextUtils.isEmpty(taskModel.getExceptionInfo()) && taskModel.getImageItems().size() <= 0){
			    	ToastHelper.getInstance().showProgress("请填写第"+(i+1)+"题的异常描述或异常图片");
					return false;
			    }
			    // Type "1" with selection 2 or type "3" with selection 4 also needs either a
			    // description or at least one image; the image list exists for these types because
			    // initData always sets it.
			    if("3".equals(taskModel.getQuestionType()) && taskModel.getUserSelectAnswer() == 4 && TextUtils.isEmpty(taskModel.getExceptionInfo()) && taskModel.getImageItems().size() <= 0){
			    	ToastHelper.getInstance().showProgress("请填写第"+(i+1)+"题的异常描述或异常图片");
					return false;
				}
		    }
		    
		}
		return true;
	}

	@Override public void onClick(View view) {
		if(view.getId() == R.id.task_btn){
			// Loading stays up until the worker thread hands back and the UI step dismisses it.
			if(validateAnswers()){
				showLoading();
				/* 压缩并提交 */
				new Thread(new Runnable() {
					@Override public void run() {
						// The copy holds the same TaskModel objects, so the id and image paths set
						// below also change the models the form holds.
						ArrayList<TaskModel> asyncTasks = new ArrayList<>(taskModels);
						for (int j = 0; j < asyncTasks.size(); j++) {
							TaskModel taskModel = asyncTasks.get(j);
							taskModel.setId(submitModel.getId());
							// Compressed paths are joined with commas, for example two images give
							// "p1,p2" from the compressor's returned paths; questions with no
							// images keep their existing image path.
							if (taskModel.getImageItems() != null && taskModel.getImageItems().size() > 0) {
								// 把地址合并在一起，由","连接
								StringBuilder sb = new StringBuilder();
								for (ImageItem item : taskModel.getImageItems()) {
									if (sb.length() > 0) {
										sb.append(",").append(ImageCompressor.compressImage(item.path));
									} else {
										sb.append(ImageCompressor.compressImage(item.path));
									}
								}
								taskModel.setImgPath(sb.toString());
							}

							asyncTasks.set(j, taskModel);
						}
						submitModel.setTaskModels(asyncTasks);

						// Hands over on the UI thread because the presenter call and
						// dismissLoading touch the UI.
						runOnUiThread(new Runnable() {
							@Override public void run() {
								taskPresenter.markSubmitted(ACTION_SUBMIT, submitModel);
								dismissLoading();
							}
						});
					}
				}).start();
			}
		}
	}

	@Override public void showLoadingView() {
		showLoading();
	}

	@Override public void hideLoading() {
		dismissLoading();
	}

	@Override public void showItem(int action, Object item) {
		// A successful submit shows a toast and closes the form.
		if(action == ACTION_SUBMIT){
            new Toast(this, false, "提交成功", true).show();
            finish();
		}
		// The null check makes only the first successful load fill the form, so questions are
		// never added twice.
		if(action == ACTION_LOAD_TASK && submitModel == null) {
            mainTree = mainTreeRepo.findTreeById(Long.valueOf(mainTask.getTaskId()));
            if (mainTree == null) {
                submitButton.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                submitModel = taskMapper.toSubmitTaskModelFromTree(mainTree);
                submitModel.setExpireDate(mainTask.getExpireDate());
                submitModel.setDate(mainTask.getDetailDate());
                submitModel.setId(mainTask.getId());
                taskModels.addAll(submitModel.getTaskModels());
                // Builds the image adapters and renders the questions that were just added, since
                // the earlier pass saw an empty list.
                initData();
            }
		}
	}
	
	@Override
	public void showText(int action, String errorMsg) {
		// Presenter errors for either action are shown as a toast message.
		ToastHelper.getInstance().showProgress(errorMsg);
	}
}
