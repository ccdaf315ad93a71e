/*
 * Gathers native ad asset, visibility, position, layout and device signals inside a trace. Any
 * failure is recorded on the trace and rethrown as one of the SDK ad exception types. If a trace
 * is already active, the work nests under it; otherwise a new root trace is made with the given
 * metadata.
 */
package ads.core

import dramerex.AdCancelledException
import dramerex.AdFatalException
import dramerex.AdRequestException
import dramerex.AdTimeoutException
import dramerex.ErrorBuilderFactory
import dramerex.NativeAdSignals
import dramerex.NativeAdUtil
import dramerex.Trace
import dramerex.TraceCreator
import dramerex.TraceMeta
import dramerex.TraceName

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

fun collectSignals(
  rootTraceCreator: TraceCreator,
  traceMetaSet: TraceMeta,
  nativeAdUtil: NativeAdUtil,
  layout: FrameLayout?,
  assetViews: Map<String, View>,
  mediaviewScaleType: ImageView.ScaleType,
): NativeAdSignals {
  val traceName = TraceName.CUI_NAME_NATIVE_AD_SIGNAL
  val trace =
    if (ErrorBuilderFactory.traceContext().activeTrace == null) {
      rootTraceCreator.createTrace(traceName, emptyList(), traceMetaSet)
    } else {
      ErrorBuilderFactory.startTrace(traceName, emptyList(), true)
    }

  // use closes the trace whether collection returns normally or throws.
  return trace.use<Trace, NativeAdSignals> { 
    try {
      NativeAdSignals(nativeAdUtil.collectAssetSignals(layout, mediaviewScaleType, assetViews), 
        nativeAdUtil.collectVisibilitySignals(layout), 
        nativeAdUtil.collectPositionSignals(layout), 
        nativeAdUtil.collectLayoutSignals(layout), 
        nativeAdUtil.collectDeviceSignals()
      )
    } catch (exception: Throwable) {
      trace.recordThrowable(exception)
      // ThrowableSource exceptions are rethrown as they are, without being wrapped.
      throw when (exception) {
        is ThrowableSource -> 
          exception
        else -> {
          // Timeouts and cancellations are not set as the trace cause; all other failures are. For
          // example, an IllegalStateException becomes the cause and is then wrapped in
          // AdRequestException.
          if (exception !is TimeoutCancellationException) {
            if (exception is CancellationException) { /* do nothing */ }
            else {
              trace.setCause(exception)
            }
          }
          // Timeout must be matched before CancellationException because
          // TimeoutCancellationException is a subtype of it. AdFatalException passes through
          // unwrapped.
          when (exception) {
            is TimeoutCancellationException -> 
              AdTimeoutException(exception)
            is CancellationException -> 
              AdCancelledException(exception)
            is AdFatalException -> 
              exception
            else -> 
              AdRequestException(exception)
          }
        }
      }
    }
  }
}
