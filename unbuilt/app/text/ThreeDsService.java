/*
 * An interface over the extended 3-D Secure 2 service contract that redeclares its lifecycle,
 * transaction and reporting methods. It exposes MediationAdapter's instance as the DEFAULT
 * implementation.
 */
package app.text;

import android.content.Context;

import com.nsoftware.ipworks3ds.sdk.ThreeDS2Service;

import java.util.List;

import sdk.challenge.ChallengeCallback;
import sdk.challenge.ChallengeHandler;
import sdk.challenge.NameValueStore;
import sdk.challenge.TraceListener;
import wa.ConfigParams;

public abstract interface ThreeDsService
  extends ThreeDS2Service
{
  /**
   * Set when the interface is first initialized, and MediationAdapter.INSTANCE must be an instance
   * of this interface for the assignment to compile.
   */
  public static final ThreeDsService DEFAULT = MediationAdapter.INSTANCE;
  
  @Override
  public abstract void cleanup(Context context);
  
  @Override
  public abstract ChallengeHandler createTransaction(String paramString1, String requestId);
  
  @Override
  public abstract String getSDKVersion();
  
  @Override
  public abstract List getWarnings();
  
  @Override
  public abstract void initialize(Context context, NameValueStore parameters, String paramString, ConfigParams configParams, TraceListener listener, ChallengeCallback callback);
}
