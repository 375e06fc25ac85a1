package com.zalririx.jelly.mobile.mpub;

import com.zalririx.jelly.mobile.mpub.util.result.FetchResult;
import com.zalririx.jelly.mobile.mpub.util.Preconditions;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Interface proxy that ensures that calls to public API methods are properly
 * directed to the current mode (ON or OFF).  When the SDK is ON, calls
 * to public methods will be directed to the actual "target" instance.  When the SDK
 * is OFF, the most recent calls are kept in queue until such time as the SDK is
 * switched back ON.  When the SDK is switched ON, all of the queued calls are
 * "replayed" against the target instance.
 */
class OnOffTrackerProxy<T> implements InvocationHandler
{
	/**
	 * Replays the queued calls when the SDK is switched on
	 */
	class TrackerListener implements SdkManager.StateListener
	{
		@Override
		public void onOn()
		{
			OnOffTrackerProxy.this.replayCalls();
		}

		@Override
		public void onOff()
		{
			;
		}
	}


	private final static Object[] EMPTY_ARGS = new Object[0];

	private final LinkedList<PendingCall> pendingCalls; // Up to 5
	private final LinkedList<PendingCall> backlog;      // Up to 10
	private final TargetFactory<T> factory;
	private final ClassSupplier<T> classSupplier;

	private boolean created;
	private T instance;


	/**
	 * Creates a new OnOffTrackerProxy instance
	 *
	 * @param factory Retrieves the instance that the queued calls eventually target
	 * @param classSupplier Class supplier
	 */
	OnOffTrackerProxy(TargetFactory<T> factory, ClassSupplier<T> classSupplier)
	{
		Preconditions.checkNotNull(factory);
		Preconditions.checkNotNull(classSupplier);
		this.factory = factory;
		this.classSupplier = classSupplier;
		this.pendingCalls = new LinkedList<>();
		this.backlog = new LinkedList<>();

		// Each proxy registers its own listener, so switching the SDK ON replays every proxy's
		// queue without waiting for its next call.
		SdkManager.getInstance().addStateListener(new TrackerListener());
	}


	/**
	 * Creates an instance of <tt>T</tt>, which will direct calls to either
	 * the instance given by <tt>factory</tt> OR queue up the calls, depending on
	 * whether {@link SdkManager.Mode#ON} or {@link SdkManager.Mode#OFF}, respectively
	 *
	 * @param factory Retrieves the instance that the queued calls eventually target
	 * @param classSupplier Class supplier
	 *
	 * @return A proxy object implementing <tt>T</tt>
	 */
	static <T> T create(TargetFactory<T> factory, ClassSupplier<T> classSupplier)
	{
		// The supplied type must be an interface, or Proxy.newProxyInstance rejects it.
		Class<T> clazz = classSupplier.getType();
		ClassLoader classLoader = clazz.getClassLoader();
		OnOffTrackerProxy<T> handler = new OnOffTrackerProxy<T>(factory, classSupplier);
		Object o = Proxy.newProxyInstance(
				classLoader,
				new Class[]{clazz},
				handler);

		@SuppressWarnings("unchecked")
		T t = (T) o;

		return t;
	}


	/**
	 * Determines a default value to return
	 *
	 * @param method Current method being called
	 *
	 * @return Default value that 'should' be returned
	 */
	private Object defaultValue(Method method)
	{
		Object rtn = null;

		try
		{
			Class<?> returnType = method.getReturnType();
			if (boolean.class.equals(returnType))
			{
				// Methods returning boolean get true while OFF or on failure; every other return
				// type gets null.
				rtn = true;
			}
		}
		catch (Exception e)
		{
			TrackingException.logException(e);
		}

		return rtn;
	}


	private Object dispatch(Method method, Object[] args) throws IllegalAccessException, InvocationTargetException
	{
		Object rtn = null;
		Class<?> methodDeclaringClass = method.getDeclaringClass();
		SdkManager sdkManager = SdkManager.getInstance();

		if (Object.class.equals(methodDeclaringClass))
		{
			String methodName = method.getName();
			Class<T> type = classSupplier.getType();

			if ("getClass".equals(methodName))
			{
				rtn = type;
			}
			else if ("toString".equals(methodName))
			{
				// Object methods such as equals and hashCode run on this handler rather than on
				// the target, so they work before any instance exists.
				rtn = method.invoke(this, args);
				String str = String.valueOf(rtn);
				String name = OnOffTrackerProxy.class.getName();
				// The handler class name in the default toString is replaced by the proxied
				// interface name, so the proxy reports itself as a T.
				rtn = str.replace(name, type.getName());
			}
			else
			{
				rtn = method.invoke(this, args);
			}
		}
		else if (created && instance == null)
		{
			clearCalls();
			rtn = defaultValue(method);
		}
		else
		{
			if (sdkManager.getMode() == SdkManager.Mode.ON)
			{
				// Queued calls are replayed before the current call so the target sees them in
				// their original order.
				replayCalls();
				if (instance != null)
					return method.invoke(instance, args);
			}
			if (sdkManager.getMode() == SdkManager.Mode.OFF)
			{
				// The created-and-non-null test only covers the case where the mode changes to OFF
				// between the two checks after a replay created the instance.
				if (!created || (created && instance != null))
					queueCall(method, args);
			}
			rtn = defaultValue(method);
		}

		return rtn;
	}


	/**
	 * Ensures that the target instance of <tt>T</tt> has been created properly
	 */
	private void ensureInstance()
	{
		if (!created)
		{
			try
			{
				// The factory is asked only once; created is set even when the fetch throws, so a
				// failed creation is never retried.
				instance = factory.getTarget().fetch(null);
			}
			catch (Exception e)
			{
				Logger.logError("OnOffTrackerProxy", this, "Could not create instance", e);
				TrackingException.logException(e);
			}
			created = true;
		}
	}


	/**
	 * Queues a method call for later (when {@link com.zalririx.jelly.mobile.mpub.SdkManager.Mode#ON})
	 *
	 * @param method Method being called
	 * @param args Arguments
	 */
	private void queueCall(Method method, Object[] args)
	{
		// The first five calls made while OFF are always kept; after that only the most recent ten
		// are kept, so with 20 queued calls the replay runs calls 1-5 and then 11-20.
		if (pendingCalls.size() < 5)
			pendingCalls.add(new PendingCall(method, args));
		else
		{
			if (backlog.size() >= 10)
				backlog.removeFirst();
			backlog.add(new PendingCall(method, args));
		}
	}


	/**
	 * Replays all queued calls on the target instance of <tt>T</tt>
	 */
	void replayCalls()
	{
		ensureInstance();

		if (instance != null)
		{
			List<LinkedList<PendingCall>> list = new LinkedList<>();
			list.add(pendingCalls);
			list.add(backlog);

			for (LinkedList<PendingCall> pendingCalls : list)
			{
				for (PendingCall pendingCall : pendingCalls)
				{
					try
					{
						// Missing arguments are rebuilt from weak references, so an argument other
						// than a map, Integer or Double may come back null if it was collected
						// while the call was queued.
						Object[] args = new Object[pendingCall.argRefs.length];
						int i = 0;
						for (WeakReference weakRef : pendingCall.argRefs)
							args[i++] = weakRef.get();

						pendingCall.method.invoke(instance, args);
					}
					catch (Exception e)
					{
						TrackingException.logException(e);
					}
				}

				// Each queue is cleared only after all of its calls have been replayed, and a
				// failing call is logged and skipped without stopping the rest.
				pendingCalls.clear();
			}
		}
	}


	private void clearCalls()
	{
		pendingCalls.clear();
		backlog.clear();
	}


	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		Object rtn;

		try
		{
			// Any exception from dispatch, including one thrown by the target, is logged and
			// replaced by the default value, so callers of the proxy never see an exception.
			rtn = dispatch(method, args);
		}
		catch (Exception e)
		{
			TrackingException.logException(e);
			rtn = defaultValue(method);
		}

		return (rtn);
	}


	interface TargetFactory<T>
	{
		public FetchResult<T> getTarget();
	}


	/**
	 * Provides the proxied interface type, which is also returned for {@link Object#getClass()}
	 */
	interface ClassSupplier<T>
	{
		public Class<T> getType();
	}


	/**
	 * A wrapped method call that is eventually directed to the target implementation of <tt>T</tt>
	 */
	private class PendingCall
	{
		private final LinkedList<Object> retainedArgs = new LinkedList<Object>();
		private final WeakReference[] argRefs;
		private final Method method;

		private PendingCall(Method method, Object... args)
		{
			this.method = method;
			// A method with no parameters arrives with null args; the empty array gives it a
			// zero-length argRefs.
			if (args == null)
				args = EMPTY_ARGS;

			argRefs = new WeakReference[args.length];

			int i = 0;
			for (Object arg : args)
			{
				// Keep strong references to map, integer and double arguments so they
				// are not collected before the call is replayed
				if (arg instanceof Map || arg instanceof Integer || arg instanceof Double)
					retainedArgs.add(arg);

				argRefs[i++] = new WeakReference(arg);
			}
		}
	}
}
