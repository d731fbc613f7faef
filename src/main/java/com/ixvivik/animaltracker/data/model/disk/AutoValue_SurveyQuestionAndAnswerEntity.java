/*
 * Converts a single survey question-and-answer entry, made of an optional id, a question key and
 * an answer, to and from a flat JSON object. The nested adapter reads each known key into a
 * SurveyQuestionAndAnswerEntity builder and writes the three strings back in a fixed key order,
 * with one cached String adapter serving all of them. A JSON null for the whole object gives a
 * null entity, and a JSON null for a single key leaves that property unset.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_SurveyQuestionAndAnswerEntity extends $AutoValue_SurveyQuestionAndAnswerEntity {

  AutoValue_SurveyQuestionAndAnswerEntity(
      @Nullable String id,
      String questionKey,
      String answer) {
    super(id, questionKey, answer);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SurveyQuestionAndAnswerEntity> {
    private final Gson gson;
    /**
     * One cache covers all three properties because each of them is a String.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SurveyQuestionAndAnswerEntity read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      SurveyQuestionAndAnswerEntity.Builder builder = SurveyQuestionAndAnswerEntity.builder();
      while (in.hasNext()) {
        String name = in.nextName();
        // For input such as "id": null the value is consumed here, so the builder's setter is
        // never called for that property.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "id":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setId(localStringAdapter.read(in));
            continue;
          }
          case "questionKey":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setQuestionKey(localStringAdapter.read(in));
            continue;
          }
          case "answer":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setAnswer(localStringAdapter.read(in));
            continue;
          }
        }
        // Keys other than id, questionKey and answer are skipped, so extra fields do not cause an
        // error.
        in.skipValue();
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, SurveyQuestionAndAnswerEntity value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      // Null properties are written as explicit JSON nulls, so an entry with no id still emits an
      // "id" key.
      if (value.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getId());
      }
      out.name("questionKey");
      if (value.getQuestionKey() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getQuestionKey());
      }
      out.name("answer");
      if (value.getAnswer() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getAnswer());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(SurveyQuestionAndAnswerEntity)";
    }
  }
}
