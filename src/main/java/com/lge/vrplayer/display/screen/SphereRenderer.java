/*
 * Renders an external texture onto a unit sphere mesh and turns touch gestures into view changes.
 * Scrolls and flings build up a horizontal angle (angleX, wrapped to 0–360) and a vertical one
 * (angleY, clamped to ±90). Pinches change the zoom scale held by FovManager, and a touch starts
 * that scale's animation back to 1. updateTransform, run once per frame, decays flings, advances
 * that animation, builds the rotation-and-scale matrix and draws one viewport, or two in dual
 * view. resize must run before drawing so viewports, fov and projection match the surface, and
 * applyState and restoreState carry angles, scale and mode through a Bundle.
 */
package com.lge.vrplayer.display.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.lge.vrplayer.DrawableIds;
import com.lge.vrplayer.ShaderRes;
import com.lge.vrplayer.graphics.util.GlUtil;
import com.lge.vrplayer.graphics.shader.ShaderProgram;
import com.lge.vrplayer.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

class SphereRenderer extends RenderModel {

	private static final String logTag = "Sphere";

	/**
	 * Target the texture from releaseResources is bound to and configured on.
	 */
	private static final int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

	private static final float flingDecay          = 0.95f;  // Fling velocity decay coefficient
	private static final float flingStopThreshold  = 0.008f; // Fling velocity minimum threshold

	private static final float cameraDistance  = 4.5f;  // Initial camera distance
	private static final float farPlane        = 25.0f; // Far plane
	private static final float nearPlane       = 3.0f;  // Near plane
	private FovManager fovManager;

	// View size
	int viewWidth;
	/**
	 * Surface size in pixels set by resize; FovManager reads both fields directly.
	 */
	int viewHeight;

	// Render properties
	private boolean      dualView;

	/**
	 * Primary image area: the whole surface in mono view, or the top half (portrait) or left half
	 * (landscape) in dual view.
	 */
	private int          viewportX;
	private int          viewportY;
	private int          viewportWidth;
	private int          viewportHeight;

	/**
	 * Second image area, used only in dual view: the bottom half or the right half.
	 */
	private int          dualViewportX;
	private int          dualViewportY;
	private int          dualViewportWidth;
	private int          dualViewportHeight;

	// OpenGL
	private int[]           textureIds          = new int[1];
	/**
	 * Shader wrapper whose handle fields are filled in the constructor and consumed by drawEye.
	 */
	private ShaderProgram   controller;

	private ViewConfiguration viewConfiguration;
	/**
	 * Taken from the configuration at construction, then overwritten by resize from the surface's
	 * shape.
	 */
	private int orientation;

	// Fling velocities
	private float velocityX = 0;
	/**
	 * Per-frame angle increments in degrees left by a fling; updateTransform shrinks them each
	 * frame, and zero means no fling is running on that axis.
	 */
	private float velocityY = 0;
	private final float maxFlingVelocity;

	/**
	 * Perspective times view, rebuilt in updateTransform only when projectionDirty is set.
	 */
	private final float[] viewProjectionMatrix = new float[16];
	private final float[] perspectiveMatrix    = new float[16];
	private final float[] viewMatrix           = new float[16];
	private final float[] scratchMatrix        = new float[16];
	/**
	 * Preallocated and reused every frame: the user rotation, then that rotation combined with the
	 * left-eye base and the scale.
	 */
	private final float[] orientationMatrix    = new float[16];
	private final float[] rotationMatrix       = new float[16];

	private float[] rightViewMatrix=new float[16];

	/**
	 * Written by gesture and restore methods and read when drawing; volatile so writes made on
	 * another thread are seen.
	 */
	private volatile float angleX = 0.0f;
	private volatile float angleY = 0.0f;

	private float aspectRatio    = 1.0f;
	/**
	 * Fixed base rotations for each eye, built once in the constructor and applied after the user
	 * rotation.
	 */
	private final float[] leftEyeMatrix  = new float[16];
	private final float[] rightEyeMatrix = new float[16];


	/**
	 * Set by updateProjection and cleared once viewProjectionMatrix is rebuilt, so projection
	 * changes made outside the draw call take effect on the next frame.
	 */
	private boolean projectionDirty = false;
	/**
	 * Set by requestReset and consumed by the next updateTransform.
	 */
	private boolean resetPending = false;


	SphereRenderer(Context context) {
		super(context);
		String vertexShader;
		vertexShader=GlUtil.readRawResource(this.context,ShaderRes.vertex_shader);
		String fragmentShader;
		fragmentShader=GlUtil.readRawResource(this.context,ShaderRes.fragment_shader);
		this.controller=new ShaderProgram(vertexShader, fragmentShader);
		// A zero program id is only logged; construction continues.
		if (this.controller.programId == 0) {
			Logger.debug(logTag, "shader id is 0");
		}
		// Builds the sphere vertex and texture-coordinate buffers, then releaseResources generates
		// and configures the texture; both issue GL calls, so a GL context must be current here.
		initialize();
		releaseResources();

		// Handles are looked up by shader variable name; drawEye binds positions through
		// texCoordHandle, texture coordinates through mvpMatrixHandle, and the scale, texture, eye
		// and view-projection matrices through the other four.
		this.controller.texCoordHandle = GLES20.glGetAttribLocation(this.controller.programId, "vPosition");
		this.controller.mvpMatrixHandle = GLES20.glGetAttribLocation(this.controller.programId, "inputTextureCoordinate");
		this.controller.positionHandle = GLES20.glGetUniformLocation(this.controller.programId, "uSTMatrix");
		this.controller.samplerHandle = GLES20.glGetUniformLocation(this.controller.programId, "uRotMatrix");
		this.controller.textureHandle = GLES20.glGetUniformLocation(this.controller.programId, "uVPMatrix");
		this.controller.normalHandle = GLES20.glGetUniformLocation(this.controller.programId, "scale");

		GlUtil.checkGlError("glGetAttribLocation");


		this.fovManager = new FovManager(this);

		this.viewConfiguration = ViewConfiguration.get(this.context);
		// Platform maximum fling speed in pixels per second, used by onFling to normalise
		// velocities to the view size.
		this.maxFlingVelocity = this.viewConfiguration.getScaledMaximumFlingVelocity();

		this.orientation = this.context.getResources().getConfiguration().orientation;


		 float[] gapRotationLeft = new float[16];
		 float[] gapRotationLeftY = new float[16];
		 Matrix.setRotateM(gapRotationLeft, 0, (float) -90.0, 1.0f, 0f, 0f);
		 Matrix.setRotateM(gapRotationLeftY, 0, (float) -90.0, 0f, 1.0f, 0f);
		 // Left-eye base is a -90° turn about X followed by -90° about Y; the right eye below uses
		 // +90° for both.
		 Matrix.multiplyMM(this.leftEyeMatrix, 0, gapRotationLeftY, 0, gapRotationLeft, 0);

		 float[] gapRotationRight = new float[16];
		 float[] gapRotationRightY = new float[16];
		 Matrix.setRotateM(gapRotationRight, 0, (float) 90.0, 1.0f, 0f, 0f);
		 Matrix.setRotateM(gapRotationRightY, 0, (float) 90.0, 0f, 1.0f, 0f);
		 Matrix.multiplyMM(this.rightEyeMatrix, 0, gapRotationRightY, 0, gapRotationRight, 0);

		 // Set the camera position (View matrix)
		 Matrix.setLookAtM(this.viewMatrix, 0, cameraDistance, 0f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
		 // Calculate the projection transformation
		 updateProjection();

	}

	/*************************************
	 * Zoom & Fling
	 *************************************/

	private float calculateAngle(float span, float px, float fov) {
		// Turns a pixel distance into degrees: 4.5 × px × fov / (span × scale^1.5). For span 1080,
		// px 10, fov 60 and scale 1 that is 2.5°; at scale 2.4 the same drag gives about 0.67°, so
		// zoomed views turn more slowly.
		final float scale = this.fovManager.getScale();
		return (float) (cameraDistance * px / Math.sqrt(scale) / (span / fov)) / scale;
	}



	/*************************************
	 * Drawing
	 *************************************/

	private void drawEye(float[] surfaceTexMatrix, float[] eyeMatrix, float scale) {
		// Uploads the scale and three matrices, points the shader at 3-float positions and 2-float
		// texture coordinates, and draws textureId vertices as triangles.
		GLES20.glUseProgram(this.controller.programId);
		GLES20.glUniform1f(this.controller.normalHandle, scale);
		GLES20.glUniformMatrix4fv(this.controller.positionHandle, 1, false, surfaceTexMatrix, 0);
		GLES20.glUniformMatrix4fv(this.controller.samplerHandle, 1, false, eyeMatrix, 0);
		GLES20.glUniformMatrix4fv(this.controller.textureHandle, 1, false, viewProjectionMatrix, 0);
		// Rewound because glVertexAttribPointer reads from the buffer's current position.
		this.vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(this.controller.texCoordHandle, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
		GLES20.glEnableVertexAttribArray(this.controller.texCoordHandle);

		this.texCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(this.controller.mvpMatrixHandle, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
		GLES20.glEnableVertexAttribArray(this.controller.mvpMatrixHandle);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.textureId);
		// Blocks until the GPU has finished this eye.
		GLES20.glFinish();
	}



	private void updateProjection() {
		Matrix.perspectiveM(this.perspectiveMatrix, 0, this.fovManager.getFov(), this.aspectRatio, nearPlane, farPlane);
		// Only flags the change; updateTransform rebuilds viewProjectionMatrix on the next frame.
		this.projectionDirty = true;
	}

	private void updateViewport() {

		int outWidth = this.viewWidth;
		int outHeight = this.viewHeight;

		if (this.dualView) {
			// Dual view stacks the two images vertically in portrait or undefined orientation;
			// otherwise they sit side by side.
			if(this.orientation == Configuration.ORIENTATION_PORTRAIT || this.orientation == Configuration.ORIENTATION_UNDEFINED)
			{
				//top
				this.viewportX = 0;
				this.viewportY = outHeight/2;
				this.viewportWidth = outWidth;
				this.viewportHeight = outHeight/2;

				//bottom
				this.dualViewportX = 0;
				this.dualViewportY = 0;
				this.dualViewportWidth = outWidth;
				this.dualViewportHeight = outHeight/2;
				// Aspect of one half: 1080x1920 gives 1080 / 960 = 1.125; integer halving drops a
				// pixel row on odd heights.
				this.aspectRatio = (float) this.viewWidth/ (float)(this.viewHeight/2);
			}
			else//landscape
			{
				//left
				this.viewportX = 0;
				this.viewportY = 0;
				this.viewportWidth = outWidth/2;
				this.viewportHeight = outHeight;

				//right
				this.dualViewportX = outWidth/2;
				this.dualViewportY = 0;
				this.dualViewportWidth = outWidth/2;
				this.dualViewportHeight = outHeight;
				// 1920x1080 gives 960 / 1080 ≈ 0.889.
				this.aspectRatio = (float) (this.viewWidth/2)/ (float)(this.viewHeight);
			}
		} else {
			this.viewportX = 0;
			this.viewportY = 0;
			this.viewportWidth = outWidth;
			this.viewportHeight = outHeight;
			this.aspectRatio = (float) this.viewportWidth / (float) this.viewportHeight;
		}

		//Update perspective matrix with new aspect ratio
		updateProjection();
	}

	/*************************************
	 * VertexBuffers
	 *************************************/

	@Override
	protected void initialize() {
		// Steps of 6° give 30 latitude bands and 60 longitude slices, each cell two triangles of 3
		// vertices, so 30 × 60 × 6 = 10800 vertices.
		int latitudeStep = 6;
		int longitudeStep = 6;

		float[] posArray = new float[3];
		float[] coordArray = new float[2];

		List<Vector3> pos = new ArrayList<Vector3>();
		List<Vector2> texCoord = new ArrayList<Vector2>();


		for (float j = -90f; j < 90f; j = j + latitudeStep)
		{

			// radius and height are the ring radius and height of the band's lower edge;
			// upperRadius and upperHeight describe its upper edge.
			float radius = (float) Math.cos(Math.toRadians(j));
			float upperRadius = (float) Math.cos(Math.toRadians(j + latitudeStep));

			float height = (float) Math.sin(Math.toRadians(j));
			float upperHeight = (float) Math.sin(Math.toRadians(j + latitudeStep));
			for (float i = 0; i < 360f; i = i + longitudeStep)
			{
				float x = (float) Math.cos(Math.toRadians(i));
				float y = -(float) Math.sin(Math.toRadians(i));

				float x1 = (float) Math.cos(Math.toRadians(i + longitudeStep));
				float y1 = -(float) Math.sin(Math.toRadians(i + longitudeStep));

				// First triangle is upper at i, lower at i, upper at i+step; the second is upper
				// at i+step, lower at i, lower at i+step, together covering the cell.
				posArray[0]=upperRadius * x;
				posArray[1]=upperHeight;
				posArray[2]=upperRadius * y;
				pos.add(new Vector3(posArray[0], posArray[1], posArray[2]));

				// u runs from 1 at longitude 0 down to 0 at 360, and v from 0 at the south pole to
				// 1 at the north, so image columns follow longitude and rows follow latitude.
				coordArray[0]=1-i / 360;
				coordArray[1]=(90f + j+latitudeStep) / 180;
				texCoord.add(new Vector2(coordArray[0], coordArray[1]));


				posArray[0]=radius * x;
				posArray[1]=height;
				posArray[2]=radius * y;
				pos.add(new Vector3(posArray[0], posArray[1], posArray[2]));

				coordArray[0]=1-i / 360 ;
				coordArray[1]=(90f + j) / 180;
				texCoord.add(new Vector2(coordArray[0], coordArray[1]));

				posArray[0]=upperRadius * x1;
				posArray[1]=upperHeight;
				posArray[2]=upperRadius * y1;
				pos.add(new Vector3(posArray[0], posArray[1], posArray[2]));

				coordArray[0]=1-(i + longitudeStep )/ 360;
				coordArray[1]=(90f + j+latitudeStep) / 180;
				texCoord.add(new Vector2(coordArray[0], coordArray[1]));

				posArray[0]=upperRadius * x1;
				posArray[1]=upperHeight;
				posArray[2]=upperRadius * y1;
				pos.add(new Vector3(posArray[0], posArray[1], posArray[2]));

				coordArray[0]=1-(i + longitudeStep )/ 360;
				coordArray[1]=(90f + j+latitudeStep) / 180;
				texCoord.add(new Vector2(coordArray[0], coordArray[1]));

				posArray[0]=radius * x;
				posArray[1]= height;
				posArray[2]=radius * y;
				pos.add(new Vector3(posArray[0], posArray[1], posArray[2]));

				coordArray[0]=1-i / 360 ;
				coordArray[1]=(90f + j) / 180;
				texCoord.add(new Vector2(coordArray[0], coordArray[1]));

				posArray[0]=radius * x1;
				posArray[1]= height;
				posArray[2]=radius * y1;
				pos.add(new Vector3(posArray[0], posArray[1], posArray[2]));

				coordArray[0]=1-(i + longitudeStep )/ 360;
				coordArray[1]=(90f + j) / 180;
				texCoord.add(new Vector2(coordArray[0], coordArray[1]));

			}
		}

		// Holds the vertex count, which drawEye passes to glDrawArrays as the number of vertices.
		this.textureId = pos.size();

		int posArrSize = pos.size();
		// Direct, native-order buffers sized as element count × the first element's component
		// count × 4 bytes per float; the loops always produce elements, so get(0) exists.
		ByteBuffer vbb = ByteBuffer.allocateDirect(posArrSize * pos.get(0).size() * 4);
		vbb.order(ByteOrder.nativeOrder());

		int texArrSize = texCoord.size();
		ByteBuffer tbb = ByteBuffer.allocateDirect(texArrSize * texCoord.get(0).size() * 4);
		tbb.order(ByteOrder.nativeOrder());

		this.vertexBuffer = vbb.asFloatBuffer();
		this.texCoordBuffer = tbb.asFloatBuffer();

		for (int i = 0; i < pos.size(); i++) {
			this.vertexBuffer.put(pos.get(i).toArray());
			this.texCoordBuffer.put(texCoord.get(i).toArray());
		}

		// put advanced the positions; rewinding lets readers start at the first vertex.
		this.vertexBuffer.position(0);
		this.texCoordBuffer.position(0);

	}

	/*************************************
	 * Renderer interface
	 *************************************/

	@Override
	public void rotate(float angleY) {
		// Adds to the vertical angle and clamps it to ±90°; values isInvalidValue rejects are
		// logged and dropped.
		if(isInvalidValue(angleY))
		{
			Logger.error(logTag, "skip Angle Y set because not valid number");
		}
		else
		{
			this.angleY += angleY;
			if (this.angleY > 90f) {
				this.angleY = 90f;
			}
			if (this.angleY < -90f) {
				this.angleY = -90f;
			}
		}
	}

	@Override
	public void zoom(float angleX) {
		if(isInvalidValue(angleX))
		{
			Logger.error(logTag, "skip Angle X set because not valid number");
		}
		else
		{
			// Adds to the horizontal angle with wrap-around: 358 + 5 becomes 0 and 2 − 5 becomes
			// 360.
			this.angleX += angleX;
			if (this.angleX > 360f) {
				this.angleX = 0f;
			}
			if (this.angleX < 0f) {
				this.angleX = 360f;
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		Logger.debug(logTag, "w : " + width + ", h : " + height);
		// A square surface is treated as portrait.
		if (width > height)
		{
			Logger.debug(logTag, "set orientation landscape");
			this.orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
		else
		{
			Logger.debug(logTag, "set orientation portrait");
			this.orientation = Configuration.ORIENTATION_PORTRAIT;
		}

		this.viewWidth = width;
		this.viewHeight = height;

		// Fov must be updated before updateViewport, whose updateProjection reads it.
		this.fovManager.updateFov(this.dualView);

		updateViewport();

	}

	@Override
	public void applyState(Bundle bundleControlledArea) {
		Logger.error(logTag, "savedToBundle");
		// Keys must match those read in restoreState.
		bundleControlledArea.putBoolean("IS_DUALVIEW", this.dualView);
		bundleControlledArea.putFloat("SCALE_FACTOR", fovManager.getScale());
		bundleControlledArea.putFloat("DEGREE_X", this.angleX);
		bundleControlledArea.putFloat("DEGREE_Y", this.angleY);
	}


	@Override
	public void onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		// Calculate flight time
		long duration = Math.abs(event2.getEventTime() - event1.getEventTime());
		// Limit flight time to a maximum
		duration = Math.min(duration / 2, 360);

		// With duration halved and capped at 360 ms (a 400 ms gesture gives 200), the platform
		// maximum is expressed per view width or height per second.
		final float maxNormalizedVelocityX = this.maxFlingVelocity / this.viewWidth;
		final float maxNormalizedVelocityY = this.maxFlingVelocity / this.viewHeight;

		float decay = 1000f * maxNormalizedVelocityX;
		// Equals -duration × velocityX × viewWidth / (1000 × maxFlingVelocity), a pixel distance:
		// duration 200, velocityX 4000, width 1080 and maximum 8000 give about -108 px. The sign
		// flip matches onScroll, whose distances are previous minus current.
		float flingVelocityX = -(((float)duration) / decay * velocityX);

		decay = 1000f * maxNormalizedVelocityY;
		float flingVelocityY = -(((float)duration) / decay * velocityY);
		if(!isInvalidValue(flingVelocityX))
		{
			// calculateAngle turns that distance into the first frame's increment, using fov ×
			// aspectRatio as the horizontal field of view, as onScroll does.
			this.velocityX = calculateAngle(this.viewportWidth, flingVelocityX, this.fovManager.getFov()*this.aspectRatio);
		}
		if(!isInvalidValue(flingVelocityY))
		{
			this.velocityY = calculateAngle(this.viewportHeight, flingVelocityY, this.fovManager.getFov());
		}
	}



	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {

		// A pinch stops any fling and any running scale animation.
		this.velocityX = 0;
		this.velocityY = 0;

		fovManager.cancelResize();

		// scaleX and scaleY serve here as the last applied factor and the last finger span.
		this.scaleX = 1.0f;
		this.scaleY = detector.getCurrentSpan();
	}

	@Override
	public void onScale(ScaleGestureDetector detector) {

		// Without a positive previous span the event only reseeds it.
		if(scaleY<=0)
		{
			this.scaleY = detector.getCurrentSpan();
			scaleX= 1.0f;
			return;
		}

		float currentSpan = detector.getCurrentSpan();
		// The factor is relative to the previous event's span, so the scale compounds event by
		// event.
		float scale = currentSpan/this.scaleY;
		float newScale = fovManager.getScale()*scale;

		if(isInvalidValue(scale))
		{
			Logger.error(logTag, "skip scale set set because not valid number");
			this.scaleX = 1.0f;
			this.scaleY = currentSpan;
		}
		else
		{

			// Clamps so the scale lands exactly on a limit: at scale 1.0 a span going from 500 to
			// 250 gives 0.5, below MIN_ZOOM, so the factor becomes 0.6 and the scale 0.6.
			if(newScale<FovManager.MIN_ZOOM)
			{
				scale =FovManager.MIN_ZOOM/fovManager.getScale();
			}
			else if(newScale>FovManager.MAX_ZOOM)
			{
				scale =FovManager.MAX_ZOOM/fovManager.getScale();
			}

			if(scale != 1.0f)
			{
				float currentScale = fovManager.getScale();
				fovManager.setScale(currentScale*scale);

			}
			this.scaleX = scale;
			this.scaleY = currentSpan;
		}
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		this.velocityX = 0;
		this.velocityY = 0;
		Logger.error("FLINGS", "onScaleEnd");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX turns the view horizontally through zoom and distanceY vertically through
		// rotate; returns true if either axis moved.
		boolean scrolled = false;
		float angleX, angleY;

		if (Math.abs(distanceX) > 0.0f) {

			// Horizontal field of view is taken as vertical fov times the aspect ratio.
			final float aspectFov = this.fovManager.getFov() * this.aspectRatio;
			angleX = calculateAngle(this.viewportWidth, distanceX, aspectFov);
			zoom(angleX);
			scrolled = true;
		}

		if (Math.abs(distanceY) > 0.0f) {
			angleY = calculateAngle(this.viewportHeight, distanceY, this.fovManager.getFov());
			rotate(angleY);
			scrolled = true;
		}
		return scrolled;
	}
	@Override
	protected void releaseResources() {

		// Generates the texture name that getTextureId returns; a name of 0 means generation
		// failed and is only logged.
		GLES20.glGenTextures ( 1, this.textureIds, 0 );

		if (this.textureIds[0] == 0) {
			Logger.debug(logTag, "texture generate fail");
		} else {
			Log.d(logTag, "texture generate success");

			GLES20.glBindTexture(textureTarget, this.textureIds[0]);

			GlUtil.checkGlError("glBindTexture");

			// Nearest filtering when minifying, linear when magnifying.
			GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		}
	}

	@Override
	public void updateTransform(float[] textureMatrix) {
		// With front faces culled, only the sphere's back-facing triangles are drawn.
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);


		GLES20.glEnable (GLES20.GL_CULL_FACE);
		GLES20.glCullFace (GLES20.GL_FRONT);


		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

		// A pending reset sets scale to 1 and both angles to 0, clears the screen and draws
		// nothing this frame; the clear colour set after the clear applies to later glClear calls.
		if(this.resetPending)
		{
			this.resetPending = false;
			fovManager.setZoomScale(1.0f);
			this.angleY = 0;
			this.angleX = 0;

			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			GLES20.glClearColor ( 0.0f, 0.0f, 0.0f, 1.0f );
		}
		else
		{

			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

			if (this.velocityX != 0) {
				// Shrinks by 5% each frame and stops at 0.008°: a fling starting at 2° per frame
				// runs about 108 frames.
				this.velocityX *= flingDecay;
				zoom(this.velocityX);
				if (Math.abs(this.velocityX) <= flingStopThreshold) {
					this.velocityX = 0;
				}
			}

			if ((this.velocityY != 0)) {
				this.velocityY *= flingDecay;
				rotate(this.velocityY);
				// A vertical fling also stops once angleY reaches the ±90° clamp.
				if ((Math.abs(this.velocityY) <= flingStopThreshold) || (this.angleY == -90f || this.angleY == 90f)) {
					this.velocityY = 0;
				}
			}

			// Advances the scale animation started by a touch, if one is running.
			fovManager.updateResize();

			// Draw left parts in dual view. (or both sides in mono view)
			GLES20.glViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);

			float[] gapRotationX = this.orientationMatrix;
			float[] gapRotationY = this.rotationMatrix;

			// Composed as a Y rotation by -angleY times an X rotation by angleX, then multiplied
			// by the left-eye base and scaled.
			Matrix.setRotateM(gapRotationX, 0, -this.angleY, 0f, 1.0f, 0f);
			Matrix.rotateM(gapRotationX, 0, this.angleX, 1.0f, 0f, 0f);

			Matrix.multiplyMM(gapRotationY, 0, gapRotationX, 0, this.leftEyeMatrix, 0);

			float scale = this.fovManager.getScale();
			// Scaling is skipped when the scale is exactly 1.
			if (0 == Float.compare(scale, FovManager.DEFAULT_ZOOM)) {
				scale = 1f;
			} else {
				Matrix.scaleM(gapRotationY, 0, scale, scale, scale);
			}

			// viewProjectionMatrix is rebuilt only after updateProjection marked it dirty.
			if(projectionDirty){
				Matrix.multiplyMM(viewProjectionMatrix, 0, perspectiveMatrix, 0, viewMatrix, 0);
				projectionDirty = false;
			}
			drawEye(textureMatrix, gapRotationY, scale);


			// Draw right parts in dual view.

			if (this.dualView) {
				GLES20.glViewport(this.dualViewportX, this.dualViewportY, this.dualViewportWidth, this.dualViewportHeight);

				// The right eye reuses the same user rotation with its own base matrix and the
				// same scale.
				float[] scaledRightEye=rightViewMatrix;
				Matrix.multiplyMM(scaledRightEye, 0, gapRotationX, 0, rightEyeMatrix, 0);

				if (0 != Float.compare(scale, 1.0f)) {
					Matrix.scaleM(scaledRightEye, 0, scale, scale, scale);
				}

				drawEye(textureMatrix, scaledRightEye, scale);
			}

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		// Any touch starts animating the scale back to 1; returns true only if the scale was away
		// from 1.
		return this.fovManager.startResize();
	}



	@Override
	public ModelType getType() {
		return ModelType.SPHERE;
	}

	@Override
	public int getTextureId() {
		return this.textureIds[0];
	}


	@Override
	public void moveHorizontal(float dx) {
		// Ignored while a horizontal fling is still decaying.
		if(this.velocityX==0)
		{
			zoom(dx);
		}
	}

	@Override
	public void moveVertical(float dy) {
		// Ignored while a vertical fling is still decaying.
		if(this.velocityY==0)
		{
			rotate(dy);
		}
	}


	@Override
	public void onDestroy() {
		// Frees the program and texture; clear on the buffers only resets their position and
		// limit.
		GLES20.glDeleteProgram(this.controller.programId);
		GLES20.glDeleteTextures(1, this.textureIds, 0);

		this.vertexBuffer.clear();
		this.texCoordBuffer.clear();
	}

	@Override
	public void setScreenSize(int width, int height) {

	}

	@Override
	public void toggleMode() {

	}

	@Override
	public boolean isBusy() {

		return false;
	}

	@Override
	public boolean isReady() {
		Logger.debug(logTag, "isReady mFOVManager.getScaledValue() = " + fovManager.getScale());
		// Ready when the scale is exactly 1, or when startResize finds it within epsilon of 1 and
		// snaps it; otherwise this startResize call begins the animation back to 1 and returns
		// false.
		return (this.fovManager.getScale() == FovManager.DEFAULT_ZOOM) || !this.fovManager.startResize();
	}

	@Override
	public void resetView() {
		// Toggles between mono and dual view, then recomputes fov, viewports and projection for
		// the new mode.
		boolean updatedMode = !this.dualView;
		Logger.debug(logTag, "updatedMode  : " + updatedMode);
		this.dualView = updatedMode;
		this.fovManager.updateFov(this.dualView);
		updateViewport();
	}

	@Override
	public void restoreState(Bundle bundleControlledArea) {

		Logger.error(logTag, "restoreSavedBundle");
		// A null bundle leaves the current state unchanged.
		if(null != bundleControlledArea)
		{
			// The mode is toggled only when the saved flag differs; scale and angles are then set
			// directly, without the limits the gesture methods apply, and missing keys fall back
			// to mono, scale 1 and angles 0.
			if(bundleControlledArea.getBoolean("IS_DUALVIEW", false) != this.dualView)
				resetView();

			fovManager.setZoomScale(bundleControlledArea.getFloat("SCALE_FACTOR", 1.0f));
			this.angleX = bundleControlledArea.getFloat("DEGREE_X", 0f);
			this.angleY = bundleControlledArea.getFloat("DEGREE_Y", 0f);
		}
	}

	@Override
	public int getIconRes() {
		// Returns the icon of the mode a toggle would switch to.
		return this.dualView ? DrawableIds.ic_vp_action_normalview : DrawableIds.ic_vp_action_dualview;
	}

	@Override
	public void requestReset() {
		// Only sets a flag; the reset itself runs in the next updateTransform.
		this.resetPending = true;
	}

}
