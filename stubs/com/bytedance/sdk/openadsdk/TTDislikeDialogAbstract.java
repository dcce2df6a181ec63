package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ SDK's {@code TTDislikeDialogAbstract}: a custom dislike dialog (only its type is used). */
public abstract class TTDislikeDialogAbstract {
}
