package com.lge.gallery.data.local;

/** Map key of one burst: the bucket it lies in and its burst id. */
class BurstKey {
    final int bucketId;
    final String burstId;

    BurstKey(int bucketId, String burstId) {
        this.bucketId = bucketId;
        this.burstId = burstId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BurstKey)) {
            return false;
        }
        BurstKey other = (BurstKey) o;
        return bucketId == other.bucketId
                && (burstId == null ? other.burstId == null : burstId.equals(other.burstId));
    }

    @Override
    public int hashCode() {
        return bucketId * 31 + (burstId == null ? 0 : burstId.hashCode());
    }
}
