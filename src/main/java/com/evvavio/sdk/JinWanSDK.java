/*
 * Wraps the Sjyx channel SDK behind a singleton: it reads appid, appkey and a debug flag from
 * SDKParams, initializes Sjyx, and then runs login, payment, role-data submission, account switch
 * and exit against it. Results go back to the game through YHSDK callbacks. An SDKState field
 * orders the flow: login queues itself while the state is below StateInited, and pay refuses any
 * state below StateLogined. Initialization also registers an activity callback that forwards each
 * Activity lifecycle event to the matching Sjyx call. Every Sjyx call uses the context YHSDK holds
 * at the moment of that call.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.util.Log;

import com.jinwan.common.ApiListenerInfo;
import com.jinwan.common.ExitListener;
import com.jinwan.common.InitListener;
import com.jinwan.common.LoginMessageInfo;
import com.jinwan.common.Sjyx;
import com.jinwan.common.UserApiListenerInfo;
import com.jinwan.pay.SjyxPaymentInfo;
import com.jinwan.user.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚玩SDK
 * 
 */
public class JinWanSDK {
	/**
	 * 内部枚举类。 表示SDK的当前阶段、状态
	 */
	enum SDKState {
		/**
		 * Order matters: login and pay compare ordinal values, so a new state must be placed at
		 * the right position in this list.
		 */
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	/**
	 * 以单例形式创建。
	 * 
	 */
	public JinWanSDK() {}

	/**
	 * 内部单例类
	 * 
	 */
	public static class JinWanSDKInstance {
		/**
		 * Holder idiom: the JVM creates INSTANCE when the holder class is first initialized, which
		 * happens on the first getInstance call.
		 */
		private static final JinWanSDK INSTANCE = new JinWanSDK();
	}

	/**
	 * 取得JinWanSDK的单例对象
	 * @return 返回JinWanSDK的实例。
	 */
	public static JinWanSDK getInstance() {
		return JinWanSDKInstance.INSTANCE;
	}
	// ---------------------------------------------------------------
	/* 内部状态变量 */
	private SDKState state = SDKState.StateDefault;
	/* 是否初始化后登陆，默认false */
	private boolean loginAfterInit = false;
	
	/*聚玩参数*/
	private boolean DEBUG_MODES = false;
	/**
	 * Channel credentials filled by parseSDKParams and reused for init, login and every payment.
	 */
	private int appid;
	private String appkey;

	private boolean isSwitch = false;

	private Object info;
	/**
	 * 初始化SDK
	 */
	public void initSDK(SDKParams sdkParams) {
		// Parameters are parsed first because initSDK reads appid, appkey and DEBUG_MODES.
		parseSDKParams(sdkParams);
		initSDK();
	}
	
	/**
	 * 
	 * 解析从渠道平台获取的SDK参数值
	 */
	public void parseSDKParams(SDKParams sdkParams) {
		// Keys are read exactly as named here; they must match the entries in SDKParams.
		DEBUG_MODES = sdkParams.getBoolean("JW_DEBUG_MODES");
		appid = sdkParams.getInt("JW_appid");
		appkey = sdkParams.getString("JW_appkey");
	}
	
	/**
	 * 初始化SDK
	 */
	private void initSDK() {
		Log.e("evvavio","DEBUG_MODES=="+DEBUG_MODES);
		if(DEBUG_MODES){
			// YHLogger's global debug flag follows the channel debug setting on every init.
			YHLogger.DEBUG_MODES = true;
		}else{
			YHLogger.DEBUG_MODES = false;
		}
		YHLogger.getInstance().setTesting(4086, 1, "initSDK()");
		// 设置当前SDK的状态为初始化中
		state = SDKState.StateIniting;
		YHLogger.getInstance().i("initSDK()");
		// Without a context, the init call is skipped and the state stays StateIniting.
		try {
			/* 初始化代码 */
			if (YHSDK.getInstance().getContext() != null) {
				String QQToken = "";
				// QQToken is passed as an empty string. The listener fires later: Success moves
				// the state to StateInited and runs any queued login, while fail resets it to
				// StateDefault so the next login call restarts init.
				Sjyx.initInterface(YHSDK.getInstance().getContext(), appid, appkey, QQToken, DEBUG_MODES, new InitListener(){
					@Override
					public void Success(String msg) {
						state = SDKState.StateInited;
						/* 初始化成功 */
						YHLogger.getInstance().setTesting(4086, 1, "==初始化成功");
						YHLogger.getInstance().e("============初始化成功");
						YHSDK.getInstance().onResult(1, "初始化成功");
						
						// The flag is cleared before login() so a queued login runs once; login()
						// now sees StateInited and goes straight to the Sjyx login.
						if (loginAfterInit) {
							loginAfterInit = false;
							login();
						}
					}
					
					@Override
					public void fail(String msg) {
						state = SDKState.StateDefault;
						/* 初始化失败 */
						YHSDK.getInstance().onResult(2, "初始化失败:"+msg);
						YHLogger.getInstance().setTesting(4086, 4, "初始化失败=>" + msg);
					}
				});
				
			}
			
			// Registered even when the context was null and the init call was skipped.
			YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
				@Override
				public void onCreate() {
					super.onCreate();
					// On Activity create, the welcome screen, application init and onCreate are
					// run in that order, followed by the user listener registration.
					Sjyx.startWelcomanie(YHSDK.getInstance().getContext());
					Sjyx.applicationInit(YHSDK.getInstance().getContext());
					Sjyx.onCreate(YHSDK.getInstance().getContext());
					Sjyx.setUserListener(new UserApiListenerInfo(){
						@Override
						public void onLogout(Object obj) {
							super.onLogout(obj);
							// A logout raised from the channel's own UI reaches the game as an
							// account switch.
							YHSDK.getInstance().onSwitchAccount();
						}
					
					});
				}

				@Override
				public void onStop() {
					super.onStop();
					Sjyx.onstop(YHSDK.getInstance().getContext());
				}
				
				@Override
				public void onRestart() {
					super.onRestart();
					Sjyx.onRestart(YHSDK.getInstance().getContext());
				}
				
				@Override
				public void onResume() {
					super.onResume();
					Sjyx.onResume(YHSDK.getInstance().getContext());
				}
				
				@Override
				public void onNewIntent(Intent intent) {
					super.onNewIntent(intent);
					Sjyx.onNewIntent(intent);
				}
				
				@Override
				public void onDestroy() {
					super.onDestroy();
					Sjyx.onDestroy(YHSDK.getInstance().getContext());
					Sjyx.applicationDestroy(YHSDK.getInstance().getContext());
				}
				
				@Override
				public void onPause() {
					super.onPause();
					Sjyx.onPause(YHSDK.getInstance().getContext());
				}
				
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					super.onActivityResult(requestCode, resultCode, data);
					Sjyx.onActivityResult(YHSDK.getInstance().getContext(), requestCode, resultCode, data);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Resetting to StateDefault lets a later login call start init again.
			state = SDKState.StateDefault;
			/* 初始化失败 */
			YHSDK.getInstance().onResult(2, "初始化失败");
			YHLogger.getInstance().setTesting(4086, 4, "初始化失败=>" + e.getMessage());
		}
	}

	/**
	 * 登陆
	 */
	public void login() {
		// Any state before StateInited queues the login; initialization starts unless it is already
		// in progress (StateIniting). The login then runs from the init success callback.
		if (this.state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			// Prevents a second init from starting while one is still waiting for its callback.
			if (this.state != SDKState.StateIniting) {
				initSDK();
			}
		} else {
			// The network check only applies once init has finished; queued logins skip it until
			// they run.
			if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
				YHSDK.getInstance().onResult(0,
						"The network now is unavailable");
			} else {
				try {
					// State is set to StateLogin before the call; a non-null success moves it to
					// StateLogined, while a null result or a thrown exception puts it back to
					// StateInited so login can be retried.
					state = SDKState.StateLogin;
					LoginInfo loginInfo = new LoginInfo();
					loginInfo.setAppid(appid);
					loginInfo.setAppkey(appkey);
					loginInfo.setAgent("");
					// Server id and orientation are fixed values here and are not taken from any
					// parameter.
					loginInfo.setServer_id("s122");
					loginInfo.setOritation("landscape");
					Sjyx.login(YHSDK.getInstance().getContext(), loginInfo, new ApiListenerInfo(){
						@Override
						public void onSuccess(Object obj) {
							super.onSuccess(obj);
							if (obj != null) {
								state = SDKState.StateLogined;
								LoginMessageInfo info = (LoginMessageInfo) obj;
								String result = info.getResult();
								String msg = info.getMessage();
								String username = info.getUserName();
								String uid = info.getUid();
								String timeStamp = info.getTimestamp();
								String sign = info.getSign();
								String token = info.getToken();
								// Stays "{}" if building the JSON throws, so onLoginResult always
								// receives a string.
								String loginResult = "{}";
								try {
									JSONObject loginJson = new JSONObject();
									loginJson.put("result", result);
									loginJson.put("msg", msg);
									loginJson.put("userName", username);
									loginJson.put("uid", uid);
									loginJson.put("timeStamp", timeStamp);
									loginJson.put("sign", sign);
									loginJson.put("token", token);
									loginResult = loginJson.toString();
								} catch (JSONException e1) {
									YHLogger.getInstance().e("error exception:" + e1.getMessage());
								}
								YHLogger.getInstance().setTesting(4086, 1,
										"Login success...");
								YHLogger.getInstance().i("Login success...");
								// The username is the message passed with this result code.
								YHSDK.getInstance().onResult(
										4, username);
								YHSDK.getInstance().onLoginResult(loginResult);
								YHLogger.getInstance().i(
										"kk登陆结果" 
												+ "result:" + result
												+ "|msg:" + msg
												+ "|username:" + username
												+ "|uid:" + uid
												+ "|timeStamp:" + timeStamp);
								
							} else {
								state = SDKState.StateInited;
								YHLogger.getInstance().setTesting(4086, 1,
										"Login onFailure...");
								YHLogger.getInstance().i("Login onFailure...");
								YHSDK.getInstance().onResult(
										5,
										"Login onFailure...");
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					state = SDKState.StateInited;
					Log.e("evvavio", "-----login-------"+e.getMessage());
					YHSDK.getInstance().onResult(
							5,
							e.getMessage() + "Login onError...");
				}
			}
		}
	}

	/**
	 * 付费
	 * @param params
	 * 支付参数
	 */
	public void pay(YHPayParams params) {
		// StateLogin (login still in progress) is also below StateLogined, so paying during login
		// is rejected.
		if (this.state.ordinal() < SDKState.StateLogined.ordinal()) {
			YHSDK.getInstance().onResult(2,
					"The sdk is not inited.");
		} else {
			if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
				YHSDK.getInstance().onResult(0,
						"The network now is unavailable");
			} else {
				try {
					YHLogger.getInstance().e("CpOrderID="+params.getOrderID());
					YHLogger.getInstance().e("Extension="+params.getExtension());
					YHLogger.getInstance().e("Price="+params.getPrice());
					YHLogger.getInstance().e("ProductName="+params.getProductName());
					YHLogger.getInstance().e("ProductDesc="+params.getProductDesc());
					YHLogger.getInstance().e("ServerId="+params.getServerId());
					YHLogger.getInstance().e("ServerName="+params.getServerName());
					YHLogger.getInstance().e("RoleId="+params.getRoleId());
					YHLogger.getInstance().e("RoleName="+params.getRoleName());
					YHLogger.getInstance().e("getProductId="+params.getProductId());
					SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
			         paymentInfo.setAppId(appid);
			         paymentInfo.setAppKey(appkey);
			         paymentInfo.setAgent("");
			         paymentInfo.setServerId(params.getServerId());
			         paymentInfo.setRolename(params.getRoleName());
			         paymentInfo.setLevel(String.valueOf(params.getRoleLevel()));
			         paymentInfo.setRoleid(params.getRoleId());
			         // The game uid comes from the suid of YHSDK's current user token, not from
			         // the login result.
			         paymentInfo.setGameuid(YHSDK.getInstance().getUToken().getSuid());
			         paymentInfo.setProductname(params.getProductName());  
			         paymentInfo.setAmount(String.valueOf(params.getPrice()));  
			         paymentInfo.setBillNo(params.getOrderID());  
			         // The game's order ID is sent both as the bill number and as extra info.
			         paymentInfo.setExtraInfo(params.getOrderID());  
			         paymentInfo.setUid("");  
			         // Multiple is fixed at 10, and the product name is also passed as the
			         // game-money field.
			         paymentInfo.setMultiple(10);
			         paymentInfo.setGameMoney(params.getProductName()); 
			         paymentInfo.setProductId(params.getProductId());
			         // Only a non-null success result is reported; this listener overrides no
			         // other method, so nothing is reported otherwise.
			         Sjyx.payment(YHSDK.getInstance().getContext(),paymentInfo, new ApiListenerInfo(){
			        	 @Override
							public void onSuccess(Object obj) {
								super.onSuccess(obj);
								if (obj != null) {
									YHLogger.getInstance().i("========支付成功========="+obj.toString());
									YHSDK.getInstance().onResult(10, "pay success");
									YHLogger.getInstance().setTesting(4086, 1, "pay success");
								}
							}
			         });
				} catch (Exception e) {
					e.printStackTrace();
					 YHSDK.getInstance().onResult(11, e.getMessage()+"--pay error");
				}
			}
		}
	}
	
	/**
	 * 登出
	 */
	public void logout() {
		try {
			// Logout only notifies YHSDK; no Sjyx call is made.
			YHSDK.getInstance().onLogout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交额外数据
	 */
	public void submitExtraData(UserExtraData uData) {
		try {
			YHLogger.getInstance().e("DataType==="+uData.getDataType());
			Log.e("evvavio", "DataType==="+uData.getDataType());
			// Data types map to events as follows: 2 is createRole, 3 is enterServer and 4 is
			// levelUp. Any other type is logged but not sent.
			if (uData.getDataType() == 2) {
				setExtData(uData, "createRole");
			}
			if (uData.getDataType() == 3) {
				setExtData(uData, "enterServer");
			}
			if (uData.getDataType() == 4) {
				setExtData(uData, "levelUp");
			}
		} catch (Exception e) {
			e.printStackTrace();
			YHLogger.getInstance().e("扩展参数提交失败" + e.getMessage());
		}
	}

	private void setExtData(UserExtraData uData, String event) {
		// Server id and money are converted to strings. The first argument is empty, and the
		// remaining trailing arguments are fixed values with two zero longs.
		Sjyx.setExtData(YHSDK.getInstance().getContext(), "", event, uData.getRoleID(), uData.getRoleName(), uData.getRoleLevel(), String.valueOf(uData.getServerID()), uData.getServerName(), String.valueOf(uData.getMoneyNum()), "1", "无帮派", 0L, 0L);
	}

	/**
	 * 切换账号
	 */
	public void switchLogin() {
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0,
					"WARNING:The network now is unavailable");
		} else {
			// An account switch only notifies YHSDK; the channel SDK is not called.
			YHSDK.getInstance().onSwitchAccount();
		}
	}

	/**
	 * 退出SDK
	 */
	public void exitSDK() {
		try {
			// Confirming the channel's exit dialog reports the quit, finishes the context activity
			// and ends the JVM; failing or cancelling only reports the cancellation.
			Sjyx.exit(YHSDK.getInstance().getContext(), new ExitListener(){
				@Override
				public void ExitSuccess(String result) {
					YHSDK.getInstance().onSureQuitResult();
					YHSDK.getInstance().getContext().finish();
					System.exit(0);
				}

				@Override
				public void fail(String result) {
					YHSDK.getInstance().onCancelQuitResult();
				}
				
			});
		} catch (Exception e) {
			// If Sjyx.exit throws, the game closes as if the user had confirmed the quit.
			e.printStackTrace();
			YHSDK.getInstance().onSureQuitResult();
			YHSDK.getInstance().getContext().finish();
			System.exit(0);
		}
	}
}
