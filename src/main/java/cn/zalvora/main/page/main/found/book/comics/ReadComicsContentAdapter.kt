/*
 * Binds each CartoonContentBean to a SimpleDraweeView by building a new Fresco controller for
 * every bound row. The request comes from the item's url, renders progressively and is resized
 * toward the screen size. A controller listener waits for the final image and sets the view's
 * aspect ratio, so the view's height follows the picture. The builder supplier is fetched once
 * when the adapter is created, so Fresco must be initialized before then.
 */
package cn.zalvora.main.page.main.found.book.comics

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import cn.zalvora.main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class ReadComicsContentAdapter(layoutResId: Int, data: MutableList<CartoonContentBean>) :
    BaseQuickAdapter<CartoonContentBean, BaseViewHolder>(layoutResId, data) {

    private var mControllerSupplier: PipelineDraweeControllerBuilderSupplier

    init {
        mControllerSupplier = Fresco.getDraweeControllerBuilderSupplier()
    }

    override fun convert(helper: BaseViewHolder, item: CartoonContentBean) {

        val rv_cartoon_content = helper.getView<SimpleDraweeView>(R.id.reader_image_view)
        // A fresh builder per bind keeps one row's listener and request from leaking into another
        // row.
        val controllerBuilder = mControllerSupplier!!.get()

        controllerBuilder.setControllerListener(object : BaseControllerListener<ImageInfo?>() {
            override fun onFinalImageSet(
                id: String, imageInfo: ImageInfo?, animatable: Animatable?
            ) {
                // With no image info, the view keeps its current size.
                if (imageInfo == null) {
                    return
                }
                val layoutParams = rv_cartoon_content.getLayoutParams()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Float division: a 800×2400 image gives 0.333, so the view becomes three times as
                // tall as it is wide.
                rv_cartoon_content.setAspectRatio(imageInfo.width / imageInfo.height.toFloat())

            }
        })
        // 配置新的图片请求
        val requestBuilders: MutableList<ImageRequest?> = mutableListOf<ImageRequest?>()
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(
            Uri.parse(
                item.url
            )
        )
        requestBuilder.setProgressiveRenderingEnabled(true)

        // Screen width and height in pixels cap the decode size, so a very large page is decoded
        // no bigger than the display needs.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val wm2 = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm2.getDefaultDisplay().getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        requestBuilder.setResizeOptions(ResizeOptions(width, height))
        requestBuilders.add(requestBuilder.build())


        // Passing the view's current controller lets Fresco reuse it when a recycled row is
        // rebound. The previous image stays visible on failure, and a tap retries the load.
        controllerBuilder.setOldController(rv_cartoon_content.getController())
            .setRetainImageOnFailure(true)
            .setTapToRetryEnabled(true) //点击重新加载图片
            .setFirstAvailableImageRequests(requestBuilders.toTypedArray())

        rv_cartoon_content.setController(controllerBuilder.build())
    }

}
