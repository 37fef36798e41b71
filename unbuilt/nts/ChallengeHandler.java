package nts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import androidx.fragment.app.InvalidArgumentException;

import java.util.Objects;

import sdk.challenge.AuthRequestParameters;
import sdk.challenge.ChallengeCallback;
import sdk.challenge.ChallengeParameters;
import challenge.ChallengeTransaction;

public class ChallengeHandler implements ChallengeTransaction {

	public final String transactionId;
	public final String serverName;
	public AesKeyParams authParams;
	public LoadingDialog progressDialog;

	public ChallengeHandler(String transactionId, String serverName) {
		this.transactionId = transactionId;
		this.serverName = serverName;
	}

	private class ShowProgressTask implements Runnable {
		private final Activity activity;

		private ShowProgressTask(Activity activity) {
			this.activity = activity;
		}

		@Override // java.lang.Runnable
		public void run() {
			if (ChallengeHandler.this.progressDialog == null) {
				ChallengeHandler.this.getProgressView(this.activity);
			}
			ChallengeHandler.this.progressDialog.show();
		}
	}

	private class DismissProgressTask implements Runnable {
		private DismissProgressTask() {
		}

		@Override // java.lang.Runnable
		public void run() {
			LoadingDialog loadingDialog = ChallengeHandler.this.progressDialog;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override // challenge.ChallengeTransaction
	public void close() {
		String templateList;
		MediationAdapter instance = MediationAdapter.INSTANCE;
		templateList = StringDecoder.xorDecode("", 273, 18, 28);
		if (instance.sdkJni != null) {
			instance.sdkJni.log(2, templateList, MediationAdapter.infoTag);
		}
		this.authParams = null;
		LoadingDialog loadingDialog = this.progressDialog;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		this.progressDialog = null;
		MediationAdapter.INSTANCE.init();
		MediationAdapter.INSTANCE.sdkJni.close();
	}

	@Override // challenge.ChallengeTransaction
	public void doChallenge(Activity activity, ChallengeParameters challengeParameters, ChallengeCallback challengeCallback, int i) {
		if (i < 5) {
			throw new InvalidArgumentException(StringDecoder.xorDecode("", 90, 48, 63));
		} else if (!DeviceState.detected) {
			MediationAdapter.INSTANCE.recordWarningKind(3, 3);
		} else {
			StepMarker.mark(4);
			MediationAdapter.INSTANCE.listener = new ForwardingListener(challengeCallback);
			MediationAdapter.INSTANCE.init();
			CommandChannel sdkJni = MediationAdapter.INSTANCE.sdkJni;
			boolean dispatch;
			try {
				activity.runOnUiThread(new ShowProgressTask(activity));
				try {
					String transactionId = challengeParameters.transactionId;
					sdkJni.setTitle(Objects.toString(challengeParameters.authRequest, ""));
					if (transactionId == null || transactionId.length() == 0) {
						sdkJni.query("" + StringDecoder.xorDecode("", 138, 17, 10));
						sdkJni.query("" + StringDecoder.xorDecode("", 155, 20, 101));
						sdkJni.query("" + StringDecoder.xorDecode("", 175, 17, 34));
						sdkJni.write((String) null);
					} else {
						sdkJni.write(transactionId);
					}
					sdkJni.query(StringDecoder.xorDecode("", 192, 14, 114) + i);
				} catch (CommandException e) {
					MediationAdapter instance = MediationAdapter.INSTANCE;
					instance.logError(StringDecoder.xorDecode("", 206, 41, 124) + e.toString());
					instance.reportRuntimeError(e);
					return;
				}
				dispatch = ChallengeResultSink.dispatch((Handler) null);
			} finally {
				// the progress dialog is dismissed on every path
				activity.runOnUiThread(new DismissProgressTask());
			}
			if (!dispatch) {
				return;
			}
			activity.startActivity(StringDecoder.buildChallengeIntent(sdkJni, activity));
		}
	}

	@Override // challenge.ChallengeTransaction
	public AuthRequestParameters getAuthenticationRequestParameters() {
		if (!DeviceState.detected) {
			MediationAdapter.INSTANCE.recordWarningKind(3, 3);
			return null;
		}
		if (this.authParams == null) {
			MediationAdapter.INSTANCE.init();
			CommandChannel sdkJni = MediationAdapter.INSTANCE.sdkJni;
			sdkJni.prepare();
			StepMarker.mark(8);
			String content;
			String query;
			String query2;
			String query3;
			try {
				sdkJni.query(StringDecoder.xorDecode("", 0, 16, 49) + this.serverName);
				sdkJni.channel(this.transactionId);
				SdkSession session = sdkJni.session;
				if (session == null) {
					content = "";
				} else {
					try {
						// the session is set up lazily on first use
						if (!session.initialized) {
							session.initialize();
							session.initialized = true;
						}
						content = session.errorHandler.requestValue();
					} catch (SessionException e) {
						throw new CommandException(e, StringDecoder.xorDecode("", 492, 6, 40));
					}
				}
				query = sdkJni.query(StringDecoder.xorDecode("", 16, 10, 25));
				query2 = sdkJni.query(StringDecoder.xorDecode("", 26, 21, 107));
				query3 = sdkJni.query(StringDecoder.xorDecode("", 47, 18, 10));
			} catch (CommandException e) {
				MediationAdapter.INSTANCE.logError(StringDecoder.xorDecode("", 65, 25, 49) + e.toString());
				throw new SelectionFailure(e);
			}
			SdkSession session;
			this.authParams = new AesKeyParams(sdkJni.getContent(), query, query2, (session = sdkJni.session) != null ? session.errorHandler.cachedValue() : "", query3, this.serverName, content);
		}
		return this.authParams;
	}

	public ProgressDialog getProgressView(Activity activity) {
		if (this.progressDialog == null) {
			MediationAdapter instance = MediationAdapter.INSTANCE;
			String message = StringDecoder.xorDecode("", 247, 26, 65);
			CommandChannel sdkJni = instance.sdkJni;
			if (sdkJni != null) {
				sdkJni.log(2, message, MediationAdapter.infoTag);
			}
			String str = this.transactionId;
			LoadingDialog loadingDialog = new LoadingDialog(activity);
			if (MediationAdapter.INSTANCE.config.strictMode) {
				loadingDialog.minDuration = 2000;
			}
			loadingDialog.enabled = MediationAdapter.INSTANCE.config.useCompression;
			loadingDialog.keepBoxBackground = MediationAdapter.INSTANCE.config.allowRetry;
			loadingDialog.logoName = str;
			loadingDialog.showLogo = true;
			this.progressDialog = loadingDialog;
		}
		return this.progressDialog;
	}
}
