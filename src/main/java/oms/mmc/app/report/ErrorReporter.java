package oms.mmc.app.report;

/**
 * The SDK's error reporting; its class object is the lock under which the crash handler is
 * installed once.
 */
public class ErrorReporter {
}
