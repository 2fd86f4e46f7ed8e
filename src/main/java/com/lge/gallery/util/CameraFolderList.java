/*
 * Lazily built singleton that works out media bucket ids for the "Camera" and legacy "100LGDSC"
 * DCIM folders on each storage root, and maps each id to a string resource for its display name.
 * loadFolders fills local collections and assigns the fields only at the end. getIds returns
 * either the preferred order, which puts the external Camera folder first, or the discovery order.
 * contains and getString2 look ids up in the same data.
 */
package com.lge.gallery.util;

import android.content.Context;

import com.lge.gallery.resources.Strings;

import java.util.ArrayList;
import java.util.HashMap;

public class CameraFolderList {
	
	private ArrayList<Integer> primaryIds = new ArrayList();
	private ArrayList<Integer> fallbackIds = new ArrayList();
	private ArrayList<Integer> preferredIds = new ArrayList();
	private HashMap<Integer, Integer> nameResIds = new HashMap();
	private static CameraFolderList instance;

	private CameraFolderList(Context context) {
		loadFolders(context);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; only the first
	 * caller's context is used for loading.
	 */
	public static synchronized CameraFolderList getInstance(Context context) {
		if (instance == null)
			instance = new CameraFolderList(context);
		return instance;
	}

	public static String getFolderName(Context context, boolean legacy) {
		return legacy ? "100LGDSC" : "Camera";
	}

	/**
	 * Ids that loadFolders did not map, and resources that resolve to null, fall back to the
	 * caller's string.
	 */
	public String getString2(Context context, int primaryId, String fallback) {
		String result = fallback;
		Integer resId = this.nameResIds.get(primaryId);
		if (resId != null) {
			String value = context.getResources().getString(resId);
			if (value != null) {
				result = value;
			}
		}
		return result;
	}

	/**
	 * Returns the field lists themselves, so a caller that edits them changes the stored order.
	 */
	public ArrayList<Integer> getIds(boolean collect3D) {
		return collect3D ? this.preferredIds : this.fallbackIds;
	}

	public boolean contains(int id) {
		return this.primaryIds.contains(id);
	}

	public void loadFolders(Context context) {
		ArrayList<Integer> preferred = new ArrayList();
		ArrayList<Integer> primary = new ArrayList();
		ArrayList<Integer> fallback = new ArrayList();
		HashMap<Integer, Integer> nameResMap = new HashMap();
		// Either root may be null, and a null root is skipped below; roots are joined directly to
		// "DCIM/", so each must end with a separator.
		String mountPoint = StorageStateManager.getStoragePath(context, false);
		String externalMountPoint = StorageStateManager.getStoragePath(context, true);
		String[] mountPoints = { mountPoint, externalMountPoint };

		String cameraFolderName = getFolderName(context, false);
		for (String root : mountPoints) {
			if (root != null) {
				int bucketId = GalleryUtils.getBucketId(root + "DCIM/"
						+ cameraFolderName);
				preferred.add(Integer.valueOf(bucketId));
				nameResMap.put(Integer.valueOf(bucketId),
						Strings.sp_camera_NORMAL);
			}
		}

		String legacyFolderName = getFolderName(context, true);
		if (legacyFolderName != null) {
			for (String root : mountPoints) {
				if (root != null) {
					int bucketId = GalleryUtils.getBucketId(root + "DCIM/"
							+ legacyFolderName);
					preferred.add(Integer.valueOf(bucketId));
					nameResMap.put(Integer.valueOf(bucketId),
							Strings.sp_camera_old_NORMAL);
				}
			}
		}

		// These copies are taken before the reorder below, so fallback and primary keep discovery
		// order: internal Camera, external Camera, internal legacy, external legacy.
		fallback.addAll(preferred);
		primary.addAll(preferred);
		// the external card's camera folder goes first in the preferred list
		if (externalMountPoint != null) {
			int externalBucketId = GalleryUtils.getBucketId(externalMountPoint + "DCIM/"
					+ cameraFolderName);
			// remove takes a boxed Integer, so it removes by value, not index. Example: [intCam,
			// extCam, intOld, extOld] becomes [extCam, intCam, intOld, extOld].
			preferred.remove(Integer.valueOf(externalBucketId));
			preferred.add(0, Integer.valueOf(externalBucketId));
		}
		primaryIds = primary;
		fallbackIds = fallback;
		preferredIds = preferred;
		nameResIds = nameResMap;
	}

}
