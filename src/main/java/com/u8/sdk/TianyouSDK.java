/*
 * Singleton bridge between the U8 plugin layer and the channel SDK. It turns the channel's login,
 * payment, share, invite, friend-list and image-upload callbacks into U8SDK.onLoginResult,
 * onLogout and onResult calls with fixed numeric codes. initSDK must run first, because it
 * registers the listeners and the activity-result handler that the other flows rely on. The avatar
 * flow is a chain of activity results: setAvatar opens the gallery or camera, onActivityResult
 * crops through startPhotoZoom into cropUri, and the cropped image is then decoded, saved and
 * uploaded. isLogining decides whether role data is sent as a first-entry report or as a level
 * update.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.eskyfun.sdk.EskyfunSDK;
import com.t.common.PaymentParam;
import com.t.common.SdkUser;
import com.t.listener.AccountListener;
import com.t.listener.FbFriendCallback;
import com.t.listener.FbInviteCallback;
import com.t.listener.FbShareListener;
import com.t.listener.ImageUploadListener;
import com.t.listener.PaymentListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TianyouSDK {
	/**
	 * Request codes that route the three avatar-flow results in onActivityResult; they must stay
	 * distinct from one another.
	 */
	private static final int CHOOSE_PICTURE = 0;
	private static final int TAKE_PICTURE = 1;
	private static final int CROP_SMALL_PICTURE =2;
	/**
	 * Shared instance, built on the first getInstance call.
	 */
	private static TianyouSDK instance;
	/**
	 * Set on login success and cleared by the next submitExtraData; while it is true, role data is
	 * sent as server entry plus role report instead of a level upgrade.
	 */
	private boolean isLogining;
	/**
	 * JSON text from loginCustom, attached as ext to the login result. It starts empty, so a plain
	 * login sends no ext. Nothing here resets it, so it also rides along on later logins.
	 */
	private String loginCustomData = "";
	/**
	 * Channel user id of the logged-in user; didLogout sets it back to null.
	 */
	private String userid;
	
	
	private TianyouSDK(){
		
	}
	/**
	 * Checks for null both outside and inside the class lock, so concurrent first calls build only
	 * one instance.
	 */
	public static TianyouSDK getInstance(){
		if(instance == null){
			synchronized (TianyouSDK.class) {
				if(instance == null){
					instance = new TianyouSDK();
				}
			}
		}
		return instance;
	}
	
	public void initSDK(){
		// The channel app key comes from the U8 SDK parameters under TY_clientId and must be
		// passed to initSDK before listeners are set on the channel instance.
		String appkey = U8SDK.getInstance().getSDKParams().getString("TY_clientId");
		EskyfunSDK.initSDK(appkey);
		EskyfunSDK.getInstance().setAccountListener(new AccountListener() {
			
			@Override
			public void didLogout() {
				userid = null;
				U8SDK.getInstance().onLogout();
			}
			
			@Override
			public void didLoginSuccess(SdkUser user) {
				userid=user.getUserid();
				String token=user.getToken();
				
				JSONObject data;
				try {
					// For example, userid u1, token t1 and loginCustomData {"a":1} give
					// {"userid":"u1","token":"t1","ext":{"a":1}}. Invalid custom JSON throws
					// before onLoginResult, so that login is never reported.
					data = new JSONObject();
					data.put("userid", userid);
					data.put("token", token);
					if(!TextUtils.isEmpty(loginCustomData))
					{
					JSONObject dataCustom= new JSONObject(loginCustomData);
					data.put("ext",dataCustom);
					}
					U8SDK.getInstance().onLoginResult(data.toString());
					// Set only after the result is sent, so the next submitExtraData sends the
					// first-entry server and role reports.
					isLogining=true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				

			}
		});
		
		
		// A success reports pay code 10 and a failure pay code 11; the other callbacks report nothing.
		EskyfunSDK.getInstance().setPaymentListener(new PaymentListener() {
			
			@Override
			public void setupHelperFailed() {
				
			}
			
			@Override
			public void paymentSuccess(String productPrice) {
				U8SDK.getInstance().onResult(10, "pay success. price:" + productPrice);
			}
			
			@Override
			public void paymentStart(String orderId) {
				
			}
			
			@Override
			public void paymentFailed(String orderId) {
				U8SDK.getInstance().onResult(11, "pay failed. orderId:" + orderId);
			}
			
			@Override
			public void otherPaymentFinish() {
				
			}
		});
		
		// Registers the handler that receives activity results for the avatar flow's request
		// codes.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				switch (requestCode) {
					case CHOOSE_PICTURE://從圖庫選擇圖片
						
						// A gallery result with no returned data, as on a cancel, ends the flow
						// without cropping.
						if (data != null && data.getData() !=null) {
							Uri uri = data.getData();						
							startPhotoZoom(uri);
							
				        } 
						break; 
						
					case TAKE_PICTURE://調用照相機
						
						// A cancelled capture ends the flow, so no old or missing image is cropped.
						if (tempUri != null && resultCode == Activity.RESULT_OK)
						{ 
							startPhotoZoom(tempUri);
						}
						break;
					case CROP_SMALL_PICTURE://裁剪後的圖片進行上傳
						// A cancelled crop ends the flow, so no earlier crop file is uploaded.
						if (resultCode != Activity.RESULT_OK)
							break;
						try {
							// The crop is read from cropUri, the output file passed to the
							// cropper, because startPhotoZoom asks for no bitmap in the returned
							// intent.
							InputStream in = U8SDK.getInstance().getContext().getContentResolver()
									.openInputStream(cropUri);
							Bitmap bit = BitmapFactory.decodeStream(in);
							in.close();
							// Saved under the external storage root with the current time in
							// milliseconds as the name; the returned path is what gets uploaded.
							String path = ImageUtils.savePhoto(bit, Environment
									.getExternalStorageDirectory().getAbsolutePath(), String
									.valueOf(System.currentTimeMillis()));
							uploadImg(path);
						} 
						catch (IOException e) {				
							// A read or save failure is only printed; no upload result code is
							// sent for it.
							e.printStackTrace();
						}						
						break;
						
				default:
					break;
				}
			}
		});
		
	}
	
	public void login(){
		// Shows the channel login UI; the outcome arrives through the account listener set in
		// initSDK.
		EskyfunSDK.getInstance().popLoginView();
	}

	public void loginCustom(String str){
		// Stored before login starts so that didLoginSuccess can attach it as ext.
		loginCustomData=str;
		login();

	}
	public void logout(){
		// Completion is reported through didLogout in the account listener, which clears userid.
		EskyfunSDK.getInstance().logout();
	}
	
	public void submitExtraData(UserExtraData data) {
		
		// Appending an empty string turns the numeric server id into text.
		String server_id = data.getServerID()+"";
		String server_name = data.getServerName();
		String role_id = data.getRoleID();
		String role_name = data.getRoleName();
		String profession = "";
		// The role level text must be a valid integer; otherwise parseInt throws
		// NumberFormatException out of this method before anything is reported.
		int level =Integer.parseInt( data.getRoleLevel());
		// The first call after a login reports server entry, then the role with an empty
		// profession, and clears the flag. Later calls report a level upgrade with the level
		// passed as text.
		if (isLogining) {
		    EskyfunSDK.getInstance().reportGameServer(server_id, server_name);
		    EskyfunSDK.getInstance().roleReport(profession, server_id, server_name, role_id,role_name, level);
		    isLogining = false;
		}else{
			EskyfunSDK.getInstance().roleLevelUpgrade(server_id, server_name, role_id,role_name, level+"");
			
		}
	}
	
	public void exitSDK(){
		// The positive button and the back key only close the dialog. The neutral button finishes
		// the activity and then ends the process with System.exit.
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(U8SDK.getInstance().getContext());  
		MyAlertDialog.setTitle("退出確認");  
		MyAlertDialog.setMessage("現在還早，要不要再玩壹會？");  
		MyAlertDialog.setCancelable(true);  
		MyAlertDialog.setPositiveButton("好吧",  
		new DialogInterface.OnClickListener() {  
		public void onClick(DialogInterface dialog, int whichButton) {  
		  
		}  
		});  
		MyAlertDialog.setNeutralButton("壹會再玩",  
		new DialogInterface.OnClickListener() {  
		public void onClick(DialogInterface dialog, int whichButton) {  
		      U8SDK.getInstance().getContext().finish();
		      System.exit(0);
		   //關閉進程
		}  
		});  
		MyAlertDialog.show();  
	}
	
	public void pay(PayParams params) {
		
		String server_id = params.getServerId();
		String server_name= params.getServerName();
		String role_id = params.getRoleId();
		String role_name=params.getRoleName();
		String product_id=params.getProductId();
		String product_name=params.getProductName();
		// The price text must parse as a float, for example "4.99" gives 4.99f; a non-numeric
		// price throws NumberFormatException before any channel payment starts.
		float price=Float.parseFloat(params.getPriceStr());
		// The currency is fixed, whatever the PayParams hold.
		String currency_name="USD";
		// The U8 order id is passed as the channel's extra info field.
		String extra_info=params.getOrderID();
		PaymentParam payParm=new PaymentParam(server_id,  server_name,  role_id,  role_name,  product_id,  product_name,price ,currency_name, extra_info);
		EskyfunSDK.getInstance().paymentDefault(payParm);
		
	}
	
	
	 public void uploadImg(String path){
		 
		 // A null exception gives code 36 and any exception gives code 37, each with a JSON body
		 // that repeats the code, for example {"code":36,"message":"success"}.
		 ImageUploadListener lis=new ImageUploadListener() {
			
			@Override
			public void imageUploadFinish(String path, Exception e) {
				if (e == null) {
				try {
							JSONObject json = new JSONObject();
							json.put("code", 36);
							json.put("message", "success");
							U8SDK.getInstance().onResult(36, json.toString());

					    } catch (JSONException e1) {
							
							e1.printStackTrace();
						}
				}
				else {
					try {
						JSONObject json = new JSONObject();
						json.put("code", 37);
						json.put("message", "failed");
						U8SDK.getInstance().onResult(37, json.toString());

				    } catch (JSONException e1) {
						
						e1.printStackTrace();
					}
					
				}
			}
		};
		 EskyfunSDK.getInstance().uploadImage(path,lis);
	 }
	 
	 public void shareToFb(String str){
		 JSONObject data;
		 JSONObject jsonCode;
			try {
				// The input must be JSON with a stringCustom key; otherwise the JSONException is
				// caught below, the share never starts and no result code is sent.
				data = new JSONObject(str);
				final String stringCustom=data.getString("stringCustom");
				// One result object is shared by all three callbacks, and stringCustom is echoed
				// back in each result.
				jsonCode= new JSONObject();	
				FbShareListener lis= new FbShareListener() {		
					@Override
					public void onShareSuccess(String str) {
						 
						try {
							// Success is code 23 with the channel's string appended to the
							// message; error and cancel both use code 24 and differ only in the
							// message.
							jsonCode.put("code", 23);
							jsonCode.put("message", "plugin share:share successfully." +str);
							jsonCode.put("stringCustom", stringCustom);
						} catch (JSONException e) {
							e.printStackTrace();
						}							
						U8SDK.getInstance().onResult(23, jsonCode.toString()); 
						
						
					}
					
					@Override
					public void onShareError(Exception e) {
						try{
							jsonCode.put("code", 24);
							jsonCode.put("message", "plugin share:share failed.");
							jsonCode.put("stringCustom", stringCustom);
						}catch (JSONException e1) {
							e1.printStackTrace();
						}
						U8SDK.getInstance().onResult(24, jsonCode.toString()); 
						e.printStackTrace();
					}
					
					@Override
					public void onShareCancel() {
						try{
							jsonCode.put("code", 24);
							jsonCode.put("message", "plugin share:share failed. user canceled.");
							jsonCode.put("stringCustom", stringCustom);
						}catch (JSONException e1) {
							e1.printStackTrace();
						}
						U8SDK.getInstance().onResult(24, jsonCode.toString()); 
					}
				};
				EskyfunSDK.getInstance().shareToFb(lis);
				}catch (JSONException e) {

					e.printStackTrace();
				}
				
	 }
	public void setAvatar(){
		//創建壹個對話框
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(U8SDK.getInstance().getContext());
		// The item order fixes which index is which: 0 picks from the gallery and 1 takes a photo,
		// as the click handler checks.
		alertBuilder.setTitle("設置頭像");
	    String[] items = {"選擇本地照片","拍照"};
		alertBuilder.setNegativeButton("取消",null);
		alertBuilder.setItems(items,new  DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which){
				
				// cropUri is set to the fixed temp.jpg on either choice, so both paths crop into
				// the same file and overwrite any earlier crop.
				cropUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "temp.jpg"));
				
				//選擇本地照片
				if(which==0)
				{
					Intent openAlbumIntent = new Intent(
							Intent.ACTION_GET_CONTENT);
					// The gallery result arrives as CHOOSE_PICTURE, with the picked image's Uri in
					// the intent data.
					openAlbumIntent.setType("image/*");
					U8SDK.getInstance().getContext().startActivityForResult(openAlbumIntent,
							CHOOSE_PICTURE);
				}
				else if(which==1)//調用相機拍照
				{
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 指定調用相機拍照後照片的儲存路徑
					tempUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg"));
					// The camera writes to the fixed image.jpg. tempUri keeps that path so the
					// TAKE_PICTURE case can crop it without relying on the result intent's data.
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
					U8SDK.getInstance().getContext().startActivityForResult(openCameraIntent,
							TAKE_PICTURE);
				}
			}
		});
		AlertDialog alert = alertBuilder.create();
		alert.show();
		
	}
	
	/**
	 * Camera output target, set only when the photo option is chosen; the TAKE_PICTURE case checks
	 * it for null before cropping.
	 */
	protected static Uri tempUri;


	/**
	 * Crop output file, set in setAvatar and read back in the CROP_SMALL_PICTURE case.
	 */
	private Uri cropUri;

	private void startPhotoZoom(Uri uri) {  
        Intent intent = new Intent("com.android.camera.action.CROP");  

        // On API 24 and up, the cropper is granted read permission on the source Uri.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");  
        // 設置裁剪  
        intent.putExtra("crop", "true");  
        // aspectX aspectY 是寬高的比例  
        intent.putExtra("scale", true);
        // A 1:1 aspect ratio together with a 128 by 128 output gives a square avatar.
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        // outputX outputY 是裁剪圖片寬高  
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128); 
        // Set to false so the cropper writes to EXTRA_OUTPUT instead of returning the bitmap in
        // the intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection 
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat",  
                Bitmap.CompressFormat.JPEG.toString()); // JPEG  
        U8SDK.getInstance().getContext().startActivityForResult(intent, CROP_SMALL_PICTURE); 
    } 
	
	public void facebookFriendsInGame(){
		// A non-null array gives code 380, with the friends as a JSON object keyed "1", "2" and so
		// on in array order; a null array gives code 381.
		EskyfunSDK.getInstance().getFacebookFriendsInGame(new FbFriendCallback() {		
			@Override
			public void onGetFriends(JSONArray friendsInGame) {
				if (friendsInGame != null) {
					JSONObject jsonCode = new JSONObject();
				    for (int i = 0; i < friendsInGame.length(); i++) {
					try {
					    // A friend missing any field, such as fbpicture.data.url, throws here and
					    // is skipped, but its key number is still used up. So if entry 2 fails,
					    // the result holds only "1" and "3".
					    JSONObject aFriend = friendsInGame.getJSONObject(i);
					    String fbid = aFriend.getString("fbid");
					    String role_id = aFriend.getString("role_id");
					    String serverid = aFriend.getString("server_id");
					    String sdkid = aFriend.getString("user_id");
					    String fbname = aFriend.getString("fbname");
					    JSONObject pictureJson = aFriend.getJSONObject("fbpicture");
					    JSONObject pictureData = pictureJson.getJSONObject("data");
					    String fbpicture = pictureData.getString("url");
					    
					    JSONObject singleJson = new JSONObject();
					    singleJson.put("fbId", fbid);
					    singleJson.put("roleId", role_id);
					    singleJson.put("serverId", serverid);
					    singleJson.put("sdkUserId", sdkid);
					    singleJson.put("fbName", fbname);
					    singleJson.put("fbPicture", fbpicture);
					    jsonCode.put(""+(i+1), singleJson);
					} catch (JSONException e) {
					    e.printStackTrace();
					}
				    }
				    try {
					JSONObject json = new JSONObject();
					json.put("code", 380);
					// The friends object is stored as a JSON string inside the outer JSON, so the
					// caller must parse twice. An empty array still gives code 380 with the
					// message {}.
					json.put("message", jsonCode.toString());
					U8SDK.getInstance().onResult(380, json.toString());
				    } catch (JSONException e1) {
					    e1.printStackTrace();
				    }
				} else {
				    try {
					JSONObject json = new JSONObject();
					json.put("code", 381);
					json.put("message", "facebookFriendsInGame failed");
					U8SDK.getInstance().onResult(381, json.toString());
				    } catch (JSONException e1) {
					    e1.printStackTrace();
				    }
				}
			}
		});
		
	}
	
	public void facebookInvitableFriends(){
		// Same shape as the in-game list, but each friend carries id, name and picture, and the
		// codes are 390 and 391.
		EskyfunSDK.getInstance().getFacebookFriendsInvitable(new FbFriendCallback() {	
			
			@Override
			public void onGetFriends(JSONArray friendsNotInGame) {
				if (friendsNotInGame != null) {
				    JSONObject jsonCode = new JSONObject();
				    for (int i = 0; i < friendsNotInGame.length(); i++) {
					try {
					    JSONObject aFriend = friendsNotInGame.getJSONObject(i);
					    String id = aFriend.getString("id");
					    String name = aFriend.getString("name");
					    JSONObject pictureJson = aFriend.getJSONObject("picture");
					    JSONObject pictureData = pictureJson.getJSONObject("data");
					    String picture = pictureData.getString("url");
					    
					    JSONObject singleJson = new JSONObject();
					    singleJson.put("id", id);
					    singleJson.put("name", name);
					    singleJson.put("picture", picture);
					    jsonCode.put(""+(i+1), singleJson);
					} catch (JSONException e) {
					    e.printStackTrace();
					}
				    }
				    try {
					JSONObject json = new JSONObject();
					json.put("code", 390);
					json.put("message", jsonCode.toString());
					U8SDK.getInstance().onResult(390, json.toString());
				    } catch (JSONException e1) {
					    e1.printStackTrace();
				    }
				} else {
				    try {
					JSONObject json = new JSONObject();
					json.put("code", 391);
					json.put("message", "facebookInvitableFriends failed");
					U8SDK.getInstance().onResult(391, json.toString());
				    } catch (JSONException e1) {
					    e1.printStackTrace();
				    }
				}
			    
			}
		});
		
	}
	
	//發送邀請
	public void sendFacebookInvite(String ids){
		// The ids are split on commas with no trimming, so "a, b" sends "a" and " b", and an empty
		// string gives a single empty id. Success reports code 40, and cancel or error reports
		// code 41.
		String[] idArray = ids.split(",");
		List<String> to_idsList = Arrays.asList(idArray);
		EskyfunSDK.getInstance().sendInvite(to_idsList, new FbInviteCallback() {
			
			@Override
			public void onInviteSuccess() {
			    //invite success
				try {
				    JSONObject json = new JSONObject();
				    json.put("code", 40);
				    json.put("message", "sendFacebookInvite successfully");
				    U8SDK.getInstance().onResult(40, json.toString());
				} catch (JSONException e1) {
				    e1.printStackTrace();
				}
			}
			
			@Override
			public void onInviteCancel() {
			    //invite cancel or error.
				try {
					JSONObject json = new JSONObject();
					json.put("code", 41);
					json.put("message", "sendFacebookInvite failed");
					U8SDK.getInstance().onResult(41, json.toString());
				} catch (JSONException e1) {
				    e1.printStackTrace();
				}
			}

		
		});
	}
	
	//Support us
	public void supportUs(String s){
			Intent intent= new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The string goes to Uri.parse as it is and is opened by whichever app handles the
			// view action; startActivity throws ActivityNotFoundException when no app does.
			Uri content_url = Uri.parse(s);
			intent.setData(content_url);
			U8SDK.getInstance().getContext().startActivity(intent);
	}

}
