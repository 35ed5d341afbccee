/*
 * Performs one request and hands every listener notification to NetController's uiHandler instead
 * of calling the listener on this thread. Since all notifiers share one handler queue, they run in
 * posting order: ItemResultNotifier before the exchange, then the result or error notifier, then
 * CallbackRunnable, which calls onStart last. Timeouts, and connect errors whose message contains
 * "Connection refused", also increment NetController's failure counter.
 */
package com.evvilio.util;

import com.ibm.asn1.ASN1Exception;
import com.evvilio.core2.Listener;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.ClientSession;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class PostUiThreadSafeThread extends Thread {
    private final Listener callback;
    private final Envelope request;

    PostUiThreadSafeThread(Listener callback, Envelope request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        Store<Envelope> store=null;
        try {
            setName(NetController.POST_UI_THREAD_NAME);
			// The return still runs the finally block, so an offline run posts
			// EmptyResultFinishNotifier followed by CallbackRunnable, with no session opened.
			if(!NetController.isNetworkAvailable()){
				if(callback!=null){
					NetController.uiHandler.postDelayed(new EmptyResultFinishNotifier(this,callback), 0);
				}
				return;
			}
            store = new ClientSession();
            if(callback!=null) {
                NetController.uiHandler.post(new ItemResultNotifier(this,callback,store));
            }
            Envelope response = store.swap(request);
            if(callback!=null) {
                NetController.uiHandler.postDelayed(new BeanResultNotifier(this,callback, response), 0);
            }
        }catch (SocketTimeoutException e) {
            if (callback != null) {
                NetController.uiHandler.post(new TimeoutNotifier(this,callback, e));
            }
            NetController.recordFailure();
        }catch (ConnectException e) {
            String msg = e.getMessage();
            // A "connect failed" message gets only an empty-result notice and no failure count;
            // any other connect error posts ConnectErrorTask.
            if (msg != null && msg.indexOf(NetController.CONNECT_FAILED_MSG) != -1) {
                if (callback != null) {
                    NetController.uiHandler.postDelayed(new EmptyResultNotifier(this,callback), 0);
                }
            } else {
                if (msg != null && msg.indexOf(NetController.CONNECTION_REFUSED_MSG) != -1) {
                    NetController.recordFailure();
                }
                if (callback != null) {
                    NetController.uiHandler.postDelayed(new ConnectErrorTask(this,callback, e), 0);
                }
            }
        }catch (UnknownHostException e) {
            // Unknown hosts notify the listener but are not counted by recordFailure.
            if (callback != null) {
                NetController.uiHandler.postDelayed(new HostNotFoundTask(this,callback), 0);
            }
        }catch (IOException e) {
            // I/O and ASN.1 failures are reported only when the session is non-empty.
            if (!store.isEmpty() && callback != null) {
                NetController.uiHandler.postDelayed(new IoErrorTask(this,callback, e), 0);
            }
        }catch (ASN1Exception e) {
			if (!store.isEmpty() && callback != null) {
				NetController.uiHandler.postDelayed(new AsnErrorNotifier(this, callback, e), 0);
			}
		}catch (Exception e) {
			if (store != null && !store.isEmpty() && callback != null) {
				NetController.uiHandler.postDelayed(new ErrorNotifier(this, callback, e), 0);
			}
        } finally {
            if(store!=null){
                store.open();
            }
            if(callback!=null) {
                NetController.uiHandler.postDelayed(new CallbackRunnable(this, callback), 0);
            }
        }
    }
}
