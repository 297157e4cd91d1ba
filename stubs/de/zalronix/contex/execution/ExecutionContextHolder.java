package de.zalronix.contex.execution;

/**
 * Stand-in for the contex host's class: the execution context of the current thread.
 */
public final class ExecutionContextHolder {

	private static final ThreadLocal<ExecutionContext> CONTEXT = new ThreadLocal<ExecutionContext>();

	private ExecutionContextHolder() {
	}

	/** The current thread's context, null when none was put. */
	public static ExecutionContext get() {
		return CONTEXT.get();
	}

	public static void put(ExecutionContext context) {
		CONTEXT.set(context);
	}

	public static void clear() {
		CONTEXT.remove();
	}
}
