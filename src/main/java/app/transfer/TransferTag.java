package app.transfer;

/**
 * {@code TransferTag} is a marker interface without members.
 */
interface TransferTag {

}
