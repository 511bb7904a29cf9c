package com.brivivel.android.app.model.features.items;

import java.io.Serializable;

/** A file attached to a company, exhibitor or partner. */
public class FileItem implements Serializable {
}
